/*
 * Combines this package's LocalDate and LocalTime into one value; either part may be null, and
 * nothing here merges or converts them.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

public class LocalDateTime {

    private LocalDate localDate;
    private LocalTime localTime;

    public LocalDate getLocalDate() {
        return localDate;
    }

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    public LocalTime getLocalTime() {
        return localTime;
    }

    public void setLocalTime(LocalTime localTime) {
        this.localTime = localTime;
    }
}
