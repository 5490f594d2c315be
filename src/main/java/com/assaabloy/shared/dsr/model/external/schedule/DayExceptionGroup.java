/*
 * An entity that groups day exceptions by id only; the DayException objects themselves are carried
 * separately, as in DayExceptionsResponse.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

import com.assaabloy.shared.dsr.model.external.Entity;

import java.util.ArrayList;
import java.util.List;

public class DayExceptionGroup extends Entity {

    private List<String> dayExceptionIds;

    /**
     * Never null; the first read creates the list.
     */
    public List<String> getDayExceptionIds() {
        if (dayExceptionIds == null) {
            dayExceptionIds = new ArrayList<>();
        }
        return dayExceptionIds;
    }

    public void setDayExceptionIds(List<String> dayExceptionIds) {
        this.dayExceptionIds = dayExceptionIds;
    }
}
