/*
 * Groups an authorization under a fixed id with its schedule and the users it applies to. The id
 * is final, authorization and schedule are set later and may be null, and users is a live list
 * that callers fill through getUsers.
 */
package com.assaabloy.shared.dsr.model.dto;

import com.assaabloy.shared.dsr.model.internal.Authorization;

import java.util.ArrayList;
import java.util.List;

// An authorization as pushed to door agents, with its users and schedule resolved.
public class AuthorizationDto {

    private final String id;
    private Authorization authorization;
    private ScheduleDto schedule;
    private final List<UserDto> users = new ArrayList<>();

    public AuthorizationDto(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }

    public ScheduleDto getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleDto schedule) {
        this.schedule = schedule;
    }

    /**
     * Returns the list itself rather than a copy, so callers add users by changing it; the field
     * is final and the list is never replaced.
     */
    public List<UserDto> getUsers() {
        return users;
    }
}
