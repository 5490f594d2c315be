/*
 * Holds hour, minute, second and millisecond as mutable ints; a new instance starts at 0 in all
 * four, and equality and hash cover all four fields.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.Objects;

// A time of day (value semantics).
public class LocalTime {

    private int hour;
    private int minute;
    /**
     * No setter checks its range: an hour of 24 or a millisecond of 1000 is stored unchanged, and
     * two times that differ by one millisecond are not equal.
     */
    private int second;
    private int millisecond;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(int millisecond) {
        this.millisecond = millisecond;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalTime)) {
            return false;
        }
        LocalTime other = (LocalTime) o;
        return hour == other.hour && minute == other.minute && second == other.second
                && millisecond == other.millisecond;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hour, minute, second, millisecond);
    }
}
