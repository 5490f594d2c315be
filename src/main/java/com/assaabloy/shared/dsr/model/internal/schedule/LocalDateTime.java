/*
 * Combines a LocalDate and a LocalTime, each set separately and each allowed to be null; equality
 * compares both parts with Objects.equals, so two instances with both parts null are equal.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.Objects;

// A date and a time of day (value semantics).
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalDateTime)) {
            return false;
        }
        LocalDateTime other = (LocalDateTime) o;
        // Relies on the value equality of LocalDate and LocalTime; since LocalTime has setters,
        // changing a time after this object is in a hash set changes its hash.
        return Objects.equals(localDate, other.localDate) && Objects.equals(localTime, other.localTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(localDate, localTime);
    }
}
