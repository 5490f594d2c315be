/*
 * Wraps a list of schedules as one response.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

import java.util.ArrayList;
import java.util.List;

public class SchedulesResponse {

    private List<Schedule> schedules;

    /**
     * Creates the list on first read so it is never null.
     */
    public List<Schedule> getSchedules() {
        if (schedules == null) {
            schedules = new ArrayList<>();
        }
        return schedules;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }
}
