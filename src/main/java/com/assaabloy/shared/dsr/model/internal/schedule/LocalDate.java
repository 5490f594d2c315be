/*
 * Stores year, month and day of month as given, with no setters, so an instance keeps its values
 * once built; two dates are equal when all three numbers match.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.Objects;

// A calendar date without time zone (value semantics).
public class LocalDate {

    private int year;
    private int month;
    private int dayOfMonth;

    /**
     * Values are not validated: a month of 13 or a day of 0 is stored as is.
     */
    public LocalDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalDate)) {
            return false;
        }
        LocalDate other = (LocalDate) o;
        return year == other.year && month == other.month && dayOfMonth == other.dayOfMonth;
    }

    @Override
    public int hashCode() {
        return Objects.hash(year, month, dayOfMonth);
    }
}
