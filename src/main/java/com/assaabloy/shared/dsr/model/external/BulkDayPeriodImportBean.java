/*
 * Holds one day period row: its id, a weekday and a time period on that weekday.
 */
package com.assaabloy.shared.dsr.model.external;

import com.assaabloy.shared.dsr.model.internal.schedule.TimePeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.WeekDay;

/** One row of the day periods import file. */
public class BulkDayPeriodImportBean {

    private String dayPeriodId;
    /**
     * WeekDay and TimePeriod are the schedule model types; the bean stores them as given and does
     * not check the period.
     */
    private WeekDay weekDay;
    private TimePeriod timePeriod;

    public String getDayPeriodId() {
        return dayPeriodId;
    }

    public void setDayPeriodId(String dayPeriodId) {
        this.dayPeriodId = dayPeriodId;
    }

    public WeekDay getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(WeekDay weekDay) {
        this.weekDay = weekDay;
    }

    public TimePeriod getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(TimePeriod timePeriod) {
        this.timePeriod = timePeriod;
    }
}
