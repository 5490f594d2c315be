/*
 * Authorization entity whose id comes from Entity: the users and access points it covers, the
 * schedule it follows, its authorization types and an optional use count.
 */
package com.assaabloy.shared.dsr.model.external;

import java.util.ArrayList;
import java.util.List;

public class Authorization extends Entity {

    private List<String> userId;
    private List<String> accessPointId;
    private String scheduleId;
    private List<AuthorizationType> authorizationType;
    private Integer useCount;

    /**
     * Each of the three list getters creates an empty list on the first call when none is set, so
     * none of them returns null and callers can add ids in place.
     */
    public List<String> getUserId() {
        if (userId == null) {
            userId = new ArrayList<>();
        }
        return userId;
    }

    public void setUserId(List<String> userId) {
        this.userId = userId;
    }

    public List<String> getAccessPointId() {
        if (accessPointId == null) {
            accessPointId = new ArrayList<>();
        }
        return accessPointId;
    }

    public void setAccessPointId(List<String> accessPointId) {
        this.accessPointId = accessPointId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public List<AuthorizationType> getAuthorizationType() {
        if (authorizationType == null) {
            authorizationType = new ArrayList<>();
        }
        return authorizationType;
    }

    public void setAuthorizationType(List<AuthorizationType> authorizationType) {
        this.authorizationType = authorizationType;
    }

    /**
     * Boxed Integer, so it stays null when never set, unlike the list getters, which default to
     * empty.
     */
    public Integer getUseCount() {
        return useCount;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }
}
