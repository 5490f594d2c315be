/*
 * Groups day periods and day exception groups under a schedule id, each in a LinkedHashSet that
 * drops entries already present by id and keeps insertion order. The shared ALWAYS_ON instance is
 * kept empty by the add methods, which ignore calls made on that exact object; equality of
 * schedules uses only the id.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

// A schedule: day periods plus day exception groups; identified by id.
public class Schedule {

    // The schedule that is always active; it holds no day periods or groups and ignores additions.
    public static final Schedule ALWAYS_ON = new Schedule("ffffffff-ffff-ffff-ffff-ffffffffffff");

    private String id;
    private final Set<DayPeriod> dayPeriods = new LinkedHashSet<>();
    private final Set<DayExceptionGroup> dayExceptionGroups = new LinkedHashSet<>();

    public Schedule(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Set<DayPeriod> getDayPeriods() {
        return dayPeriods;
    }

    public Set<DayExceptionGroup> getDayExceptionGroups() {
        return dayExceptionGroups;
    }

    public void addDayPeriod(DayPeriod dayPeriod) {
        // The check is by reference, so a different Schedule built with the same id string is
        // equal to ALWAYS_ON yet still accepts additions.
        if (this != ALWAYS_ON) {
            dayPeriods.add(dayPeriod);
        }
    }

    public void removeDayPeriod(DayPeriod dayPeriod) {
        // Removal matches by DayPeriod id through its equals; removing an absent period changes
        // nothing.
        dayPeriods.remove(dayPeriod);
    }

    public void addDayExceptionGroup(DayExceptionGroup dayExceptionGroup) {
        if (this != ALWAYS_ON) {
            dayExceptionGroups.add(dayExceptionGroup);
        }
    }

    public void removeDayExceptionGroup(DayExceptionGroup dayExceptionGroup) {
        dayExceptionGroups.remove(dayExceptionGroup);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Schedule)) {
            return false;
        }
        return id != null && id.equals(((Schedule) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
