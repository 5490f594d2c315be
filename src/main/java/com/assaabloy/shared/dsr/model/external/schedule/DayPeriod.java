/*
 * An entity giving the time periods that apply on each listed weekday; a Schedule refers to it by
 * id.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

import com.assaabloy.shared.dsr.model.external.Entity;

import java.util.ArrayList;
import java.util.List;

public class DayPeriod extends Entity {

    private List<WeekDay> weekDays;
    private List<TimePeriod> timePeriods;

    /**
     * Created on first read; being a List, it does not prevent duplicate weekdays.
     */
    public List<WeekDay> getWeekDays() {
        if (weekDays == null) {
            weekDays = new ArrayList<>();
        }
        return weekDays;
    }

    public void setWeekDays(List<WeekDay> weekDays) {
        this.weekDays = weekDays;
    }

    /**
     * Same lazy creation as getWeekDays.
     */
    public List<TimePeriod> getTimePeriods() {
        if (timePeriods == null) {
            timePeriods = new ArrayList<>();
        }
        return timePeriods;
    }

    public void setTimePeriods(List<TimePeriod> timePeriods) {
        this.timePeriods = timePeriods;
    }
}
