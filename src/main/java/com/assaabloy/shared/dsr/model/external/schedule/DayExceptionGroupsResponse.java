/*
 * Wraps a list of day exception groups for one response.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

import java.util.ArrayList;
import java.util.List;

public class DayExceptionGroupsResponse {

    private List<DayExceptionGroup> dayExceptionGroups;

    /**
     * Creates the list on first read, so an unset field reads as empty rather than null.
     */
    public List<DayExceptionGroup> getDayExceptionGroups() {
        if (dayExceptionGroups == null) {
            dayExceptionGroups = new ArrayList<>();
        }
        return dayExceptionGroups;
    }

    public void setDayExceptionGroups(List<DayExceptionGroup> dayExceptionGroups) {
        this.dayExceptionGroups = dayExceptionGroups;
    }
}
