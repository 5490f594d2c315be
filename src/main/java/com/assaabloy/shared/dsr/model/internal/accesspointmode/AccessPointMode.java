/*
 * A mode with a fixed id, schedule and mode type that applies to a set of door ids. Callers grow
 * the set with addDoors and shrink it with removeDoor, and read a copy through getModedDoorIds.
 * Equality is by id only.
 */
package com.assaabloy.shared.dsr.model.internal.accesspointmode;

import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

// A mode that applies to doors (ids) by schedule; identified by id.
public class AccessPointMode {

    private String id;
    private Schedule schedule;
    private AccessPointModeType accessPointModeType;
    /**
     * Insertion-ordered without repeats; only the methods below change it.
     */
    private final Set<String> doorIds = new LinkedHashSet<>();

    public AccessPointMode(String id, Schedule schedule, AccessPointModeType accessPointModeType) {
        this.id = id;
        this.schedule = schedule;
        this.accessPointModeType = accessPointModeType;
    }

    public String getId() {
        return id;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public AccessPointModeType getAccessPointModeType() {
        return accessPointModeType;
    }

    /**
     * Ids that are already present are ignored; a null collection makes addAll throw
     * NullPointerException.
     */
    public void addDoors(Collection<String> doorIds) {
        this.doorIds.addAll(doorIds);
    }

    public void removeDoor(String doorId) {
        doorIds.remove(doorId);
    }

    /**
     * Returns a new ArrayList in insertion order, so changes to the result do not reach this mode.
     */
    public Collection<String> getModedDoorIds() {
        return new ArrayList<>(doorIds);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccessPointMode)) {
            return false;
        }
        // A mode with a null id equals only itself.
        return id != null && id.equals(((AccessPointMode) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
