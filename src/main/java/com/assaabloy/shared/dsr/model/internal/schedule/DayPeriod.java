/*
 * Ties a list of week days to a list of time periods under an id, with equality and hash on the id
 * only. Time periods can only be appended through addTimePeriod, while the week-day list can be
 * replaced whole.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Time periods that apply on the given week days; identified by id.
public class DayPeriod {

    private String id;
    private List<WeekDay> weekDays = new ArrayList<>();
    private final List<TimePeriod> timePeriods = new ArrayList<>();

    /**
     * Leaves the id null; such a period equals only itself until setId is called.
     */
    public DayPeriod() {
    }

    public DayPeriod(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * hashCode follows the id, so change it only before the period goes into a hash-based set such
     * as the ones Schedule keeps, or that set can no longer find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public List<WeekDay> getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(List<WeekDay> weekDays) {
        this.weekDays = weekDays;
    }

    public List<TimePeriod> getTimePeriods() {
        return timePeriods;
    }

    public void addTimePeriod(TimePeriod timePeriod) {
        timePeriods.add(timePeriod);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DayPeriod)) {
            return false;
        }
        return id != null && id.equals(((DayPeriod) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
