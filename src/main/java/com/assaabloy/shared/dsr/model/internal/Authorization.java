/*
 * Gathers under one id the door ids, users and authorization types that belong together, plus an
 * optional schedule and a use count. LinkedHashSets drop duplicates and keep insertion order.
 * addUser copies the current useCount into each new AuthorizationUser, so setUseCount must come
 * before addUser for the count to apply.
 */
package com.assaabloy.shared.dsr.model.internal;

import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

// An authorization: users may use doors (ids) by schedule and authorization types; identified by id.
public class Authorization {

    private String id;
    private Schedule schedule;
    private int useCount;
    private Set<String> doorIds = new LinkedHashSet<>();
    private final Set<AuthorizationUser> users = new LinkedHashSet<>();
    private final Set<AuthorizationType> authorizationTypes = new LinkedHashSet<>();

    public Authorization(String id) {
        this.id = id;
    }

    public Authorization(String id, Schedule schedule) {
        this.id = id;
        this.schedule = schedule;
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

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void addDoor(String doorId) {
        doorIds.add(doorId);
    }

    public void addDoors(Collection<String> doorIds) {
        this.doorIds.addAll(doorIds);
    }

    /**
     * Stores the given set itself, not a copy, so a caller's later changes to that set change this
     * authorization's doors.
     */
    public void setDoors(Set<String> doorIds) {
        this.doorIds = doorIds;
    }

    public void removeDoor(String doorId) {
        doorIds.remove(doorId);
    }

    /**
     * Returns a copy in insertion order, so callers can't change the doors through it.
     */
    public Collection<String> getAuthorizedDoorIds() {
        return new ArrayList<>(doorIds);
    }

    /**
     * Example: with useCount 3, addUser("u1") stores u1 with count 3; a second addUser("u1") is
     * ignored because users are equal by id, so the stored count stays 3.
     */
    public void addUser(String userId) {
        users.add(new AuthorizationUser(userId, useCount));
    }

    public void addUsers(Collection<AuthorizationUser> authorizationUsers) {
        users.addAll(authorizationUsers);
    }

    public Collection<String> getAuthorizedUserIds() {
        Collection<String> ids = new ArrayList<>(users.size());
        for (AuthorizationUser user : users) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    public Set<AuthorizationType> getAuthorizationTypes() {
        return authorizationTypes;
    }

    public void addAuthorizationType(AuthorizationType authorizationType) {
        authorizationTypes.add(authorizationType);
    }

    public void clearAuthorizationTypes() {
        authorizationTypes.clear();
    }

    public boolean hasLimitedUseAuthorizationType() {
        return authorizationTypes.contains(AuthorizationType.LIMITED_USE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Authorization)) {
            return false;
        }
        // Equal only by a non-null id; two authorizations with null ids are unequal unless they
        // are the same object.
        return id != null && id.equals(((Authorization) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
