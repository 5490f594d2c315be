/*
 * A start and an end time within one day; nothing checks that start is before end or that either
 * is set.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

public class TimePeriod {

    private LocalTime start;
    private LocalTime end;

    public LocalTime getStart() {
        return start;
    }

    public void setStart(LocalTime start) {
        this.start = start;
    }

    public LocalTime getEnd() {
        return end;
    }

    public void setEnd(LocalTime end) {
        this.end = end;
    }
}
