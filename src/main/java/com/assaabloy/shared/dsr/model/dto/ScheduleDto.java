/*
 * Pairs a fixed id with a schedule that is set after construction; the schedule stays null until
 * setSchedule is called and can be replaced later.
 */
package com.assaabloy.shared.dsr.model.dto;

import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;

// A schedule as pushed to door agents.
public class ScheduleDto {

    private final String id;
    private Schedule schedule;

    public ScheduleDto(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
}
