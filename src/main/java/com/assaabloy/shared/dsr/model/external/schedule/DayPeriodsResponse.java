/*
 * Wraps a list of day periods as one response.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

import java.util.ArrayList;
import java.util.List;

public class DayPeriodsResponse {

    private List<DayPeriod> dayPeriods;

    /**
     * Creates an empty list on first read, never returning null.
     */
    public List<DayPeriod> getDayPeriods() {
        if (dayPeriods == null) {
            dayPeriods = new ArrayList<>();
        }
        return dayPeriods;
    }

    public void setDayPeriods(List<DayPeriod> dayPeriods) {
        this.dayPeriods = dayPeriods;
    }
}
