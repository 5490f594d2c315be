/*
 * Holds the list of time periods for one date under a fixed id; equality and hash use only the id,
 * so the date and periods can change without affecting membership in a set.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Time periods that apply on one date; identified by id.
public class DayException {

    private String id;
    private LocalDate localDate;
    /**
     * Starts as an empty list, so the getter returns null only after setTimePeriods(null); the
     * getter hands out the live list and the setter stores the caller's list itself, so changes on
     * either side show through.
     */
    private List<TimePeriod> timePeriods = new ArrayList<>();

    public DayException(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public LocalDate getLocalDate() {
        return localDate;
    }

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    public List<TimePeriod> getTimePeriods() {
        return timePeriods;
    }

    public void setTimePeriods(List<TimePeriod> timePeriods) {
        this.timePeriods = timePeriods;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DayException)) {
            return false;
        }
        return id != null && id.equals(((DayException) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
