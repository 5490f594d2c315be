/*
 * Holds one day exception row: its id, the date it applies to and the time period on that date.
 */
package com.assaabloy.shared.dsr.model.external;

import com.assaabloy.shared.dsr.model.internal.schedule.LocalDate;
import com.assaabloy.shared.dsr.model.internal.schedule.TimePeriod;

/** One row of the day exceptions import file. */
public class BulkDayExceptionImportBean {

    private String dayExceptionId;
    /**
     * LocalDate here is the schedule package's own type, not java.time.LocalDate; the bean stores
     * it and the period as given, without checks.
     */
    private LocalDate date;
    private TimePeriod timePeriod;

    public String getDayExceptionId() {
        return dayExceptionId;
    }

    public void setDayExceptionId(String dayExceptionId) {
        this.dayExceptionId = dayExceptionId;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public TimePeriod getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(TimePeriod timePeriod) {
        this.timePeriod = timePeriod;
    }
}
