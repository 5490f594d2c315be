/*
 * An entity for a user with an optional validity period, flags, credentials, a cardholder
 * referenced by id, and a time to live in seconds. Lists are created lazily and returned by
 * reference, so callers add flags and credentials directly to them.
 */
package com.assaabloy.shared.dsr.model.external.user;

import com.assaabloy.shared.dsr.model.external.Entity;
import com.assaabloy.shared.dsr.model.external.schedule.DateTimePeriod;

import java.util.ArrayList;
import java.util.List;

public class User extends Entity {

    private DateTimePeriod validity;
    private List<UserFlag> userFlags;
    private List<Credential> credentials;
    /**
     * Refers to a Cardholder by its id; nothing here checks that it exists.
     */
    private String cardholderId;
    /**
     * Primitive long, so an unset value reads as zero; no unit conversion happens here.
     */
    private long timeToLiveInSeconds;

    /**
     * Null unless set; the period is stored by reference.
     */
    public DateTimePeriod getValidity() {
        return validity;
    }

    public void setValidity(DateTimePeriod validity) {
        this.validity = validity;
    }

    public List<UserFlag> getUserFlags() {
        if (userFlags == null) {
            userFlags = new ArrayList<>();
        }
        return userFlags;
    }

    public void setUserFlags(List<UserFlag> userFlags) {
        this.userFlags = userFlags;
    }

    public List<Credential> getCredentials() {
        if (credentials == null) {
            credentials = new ArrayList<>();
        }
        return credentials;
    }

    public void setCredentials(List<Credential> credentials) {
        this.credentials = credentials;
    }

    public String getCardholderId() {
        return cardholderId;
    }

    public void setCardholderId(String cardholderId) {
        this.cardholderId = cardholderId;
    }

    public long getTimeToLiveInSeconds() {
        return timeToLiveInSeconds;
    }

    public void setTimeToLiveInSeconds(long timeToLiveInSeconds) {
        this.timeToLiveInSeconds = timeToLiveInSeconds;
    }
}
