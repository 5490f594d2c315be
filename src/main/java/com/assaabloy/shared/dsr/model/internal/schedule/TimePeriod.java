/*
 * Holds a start and an end LocalTime with value equality; both ends may be null and nothing checks
 * their order, so a period from 22:00 to 06:00 is stored as given.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.Objects;

// A period between two times of day (value semantics).
public class TimePeriod {

    private LocalTime start;
    private LocalTime end;

    public TimePeriod() {
    }

    public TimePeriod(LocalTime start, LocalTime end) {
        this.start = start;
        this.end = end;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimePeriod)) {
            return false;
        }
        TimePeriod other = (TimePeriod) o;
        // Because LocalTime is mutable, changing a start or end time after the period is in a hash
        // set changes its hash.
        return Objects.equals(start, other.start) && Objects.equals(end, other.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }
}
