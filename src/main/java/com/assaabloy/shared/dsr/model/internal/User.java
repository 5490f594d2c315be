/*
 * A user with a fixed id, lists of flags and credentials that grow through the add methods, a
 * validity period, a cardholder id and a time to live in seconds. Equality and hash use the id
 * only.
 */
package com.assaabloy.shared.dsr.model.internal;

import com.assaabloy.shared.dsr.model.internal.schedule.DateTimePeriod;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// A user (credential holder) provisioned to doors.
public class User {

    private String id;
    /**
     * A list, so the same flag can be added twice.
     */
    private final List<UserFlag> userFlags = new ArrayList<>();
    /**
     * A list, so the same credential can appear more than once.
     */
    private final List<Credential> credentials = new ArrayList<>();
    private DateTimePeriod validity;
    private String cardholderId;
    /**
     * Primitive long, so it reads 0 when never set.
     */
    private long timeToLiveInSeconds;

    public User(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<UserFlag> getUserFlags() {
        return userFlags;
    }

    public void addUserFlag(UserFlag userFlag) {
        userFlags.add(userFlag);
    }

    public List<Credential> getCredentials() {
        return credentials;
    }

    public void addCredential(Credential credential) {
        credentials.add(credential);
    }

    /**
     * Matches with Credential.equals over format, value, facility code and ordinal, so a
     * credential that matches on everything except the ordinal (1 against null) is not found.
     */
    public boolean hasCredential(Credential credential) {
        return credentials.contains(credential);
    }

    public DateTimePeriod getValidity() {
        return validity;
    }

    public void setValidity(DateTimePeriod validity) {
        this.validity = validity;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        // A user with a null id equals only itself.
        return id != null && id.equals(((User) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
