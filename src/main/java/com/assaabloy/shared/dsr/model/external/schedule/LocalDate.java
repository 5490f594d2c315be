/*
 * A calendar date as three ints with no validation, kept apart from java.time.LocalDate; unset
 * fields are zero.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

public class LocalDate {

    private int year;
    /**
     * Accepts any int; no range or month-length check is made.
     */
    private int month;
    private int dayOfMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }
}
