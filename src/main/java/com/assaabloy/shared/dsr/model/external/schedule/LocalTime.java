/*
 * A time of day split into hour, minute, second and millisecond ints, all zero by default and
 * never range-checked, so for example hour 25 and minute 61 are stored as given.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

public class LocalTime {

    private int hour;
    private int minute;
    private int second;
    /**
     * The finest unit stored.
     */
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
}
