/*
 * Holds one access point mode entity: a lock state, the ids of the access points it applies to,
 * and the id of a schedule. It stores plain id references rather than nested objects, and inherits
 * its common fields from Entity.
 */
package com.assaabloy.shared.dsr.model.external.accesspointmode;

import com.assaabloy.shared.dsr.model.external.Entity;

import java.util.ArrayList;
import java.util.List;

public class AccessPointMode extends Entity {

    private List<String> accessPointIds;
    private AccessPointModeType accessPointModeType;
    private String scheduleId;

    /**
     * Creates the list on first read, so callers never see null and can add ids straight into the
     * returned list, which is returned by reference.
     */
    public List<String> getAccessPointIds() {
        if (accessPointIds == null) {
            accessPointIds = new ArrayList<>();
        }
        return accessPointIds;
    }

    /**
     * Accepts null, which the getter replaces with a new empty list on its next call.
     */
    public void setAccessPointIds(List<String> accessPointIds) {
        this.accessPointIds = accessPointIds;
    }

    public AccessPointModeType getAccessPointModeType() {
        return accessPointModeType;
    }

    public void setAccessPointModeType(AccessPointModeType accessPointModeType) {
        this.accessPointModeType = accessPointModeType;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
