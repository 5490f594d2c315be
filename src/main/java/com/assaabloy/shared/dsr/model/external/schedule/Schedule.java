/*
 * An entity that builds a schedule from references: ids of day periods for regular weekdays and
 * ids of day exception groups for special dates. It holds no nested objects, so resolving the ids
 * is up to the caller.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

import com.assaabloy.shared.dsr.model.external.Entity;

import java.util.ArrayList;
import java.util.List;

public class Schedule extends Entity {

    private List<String> dayPeriodIds;
    private List<String> dayExceptionGroupIds;

    /**
     * Both id lists are created on first read and returned by reference, so callers add ids
     * directly.
     */
    public List<String> getDayPeriodIds() {
        if (dayPeriodIds == null) {
            dayPeriodIds = new ArrayList<>();
        }
        return dayPeriodIds;
    }

    public void setDayPeriodIds(List<String> dayPeriodIds) {
        this.dayPeriodIds = dayPeriodIds;
    }

    public List<String> getDayExceptionGroupIds() {
        if (dayExceptionGroupIds == null) {
            dayExceptionGroupIds = new ArrayList<>();
        }
        return dayExceptionGroupIds;
    }

    public void setDayExceptionGroupIds(List<String> dayExceptionGroupIds) {
        this.dayExceptionGroupIds = dayExceptionGroupIds;
    }
}
