/*
 * Holds one user row of an import: user id, cardholder id, a user flag, a credential, a validity
 * period and a time to live in seconds.
 */
package com.assaabloy.shared.dsr.model.external;

import com.assaabloy.shared.dsr.model.internal.Credential;
import com.assaabloy.shared.dsr.model.internal.UserFlag;
import com.assaabloy.shared.dsr.model.internal.schedule.DateTimePeriod;

/** One row of the users import file. */
public class BulkUserImportBean {

    private String userId;
    private String cardholderId;
    /**
     * UserFlag, Credential and DateTimePeriod come from the internal model, so a row carries
     * internal types directly.
     */
    private UserFlag userFlag;
    private Credential credential;
    private DateTimePeriod validity;
    /**
     * Primitive long, so an unset value reads as 0 rather than null, and callers cannot tell an
     * explicit 0 from a missing one.
     */
    private long timeToLiveInSeconds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCardholderId() {
        return cardholderId;
    }

    public void setCardholderId(String cardholderId) {
        this.cardholderId = cardholderId;
    }

    public UserFlag getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(UserFlag userFlag) {
        this.userFlag = userFlag;
    }

    public Credential getCredential() {
        return credential;
    }

    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    public DateTimePeriod getValidity() {
        return validity;
    }

    public void setValidity(DateTimePeriod validity) {
        this.validity = validity;
    }

    public long getTimeToLiveInSeconds() {
        return timeToLiveInSeconds;
    }

    public void setTimeToLiveInSeconds(long timeToLiveInSeconds) {
        this.timeToLiveInSeconds = timeToLiveInSeconds;
    }
}
