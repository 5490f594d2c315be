/*
 * Pairs a start and an end date-time with value equality: two periods are equal when both ends are
 * equal, two null ends counting as equal. Nothing checks that start comes before end.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.Objects;

// A period between two date-times; either end may be open (null).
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DateTimePeriod)) {
            return false;
        }
        DateTimePeriod other = (DateTimePeriod) o;
        // Objects.equals keeps a null end from throwing, and hashCode uses the same two fields, so
        // equal periods hash alike.
        return Objects.equals(start, other.start) && Objects.equals(end, other.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }
}
