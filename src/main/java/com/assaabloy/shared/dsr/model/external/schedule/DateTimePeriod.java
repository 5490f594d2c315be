/*
 * A start and an end, each a date plus time of day from this package's own LocalDateTime, not
 * java.time; nothing checks their order.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

public class DateTimePeriod {

    private LocalDateTime start;
    private LocalDateTime end;

    public LocalDateTime getStart() {
        return start;
    }

    public void setStart(LocalDateTime start) {
        this.start = start;
    }

    public LocalDateTime getEnd() {
        return end;
    }

    public void setEnd(LocalDateTime end) {
        this.end = end;
    }
}
