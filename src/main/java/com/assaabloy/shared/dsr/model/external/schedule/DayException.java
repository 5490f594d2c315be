/*
 * An entity for one calendar date with its own list of time periods, using this package's
 * LocalDate. DayExceptionGroup refers to these by id.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

import com.assaabloy.shared.dsr.model.external.Entity;

import java.util.ArrayList;
import java.util.List;

public class DayException extends Entity {

    private List<TimePeriod> timePeriods;
    private LocalDate localDate;

    /**
     * Created on first read, so a date with no periods yields an empty list, not null.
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

    public LocalDate getLocalDate() {
        return localDate;
    }

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }
}
