/*
 * Holds one authorization row of an import: authorization id, use count, schedule id, a single
 * authorization type, one user id and one access point id.
 */
package com.assaabloy.shared.dsr.model.external;

import com.assaabloy.shared.dsr.model.internal.AuthorizationType;

/** One row of the authorizations import file. */
public class BulkAuthorizationImportBean {

    private String authorizationId;
    /**
     * Boxed Integer, so it stays null when the row sets no use count.
     */
    private Integer useCount;
    private String scheduleId;
    /**
     * Typed with the AuthorizationType from the internal package, not the enum of the same name in
     * this package.
     */
    private AuthorizationType authorizationType;
    /**
     * A single user id and a single access point id, where the external Authorization holds lists,
     * so each row links one user to one access point.
     */
    private String userId;
    private String accessPointId;

    public String getAuthorizationId() {
        return authorizationId;
    }

    public void setAuthorizationId(String authorizationId) {
        this.authorizationId = authorizationId;
    }

    public Integer getUseCount() {
        return useCount;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public AuthorizationType getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(AuthorizationType authorizationType) {
        this.authorizationType = authorizationType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }
}
