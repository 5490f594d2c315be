/*
 * Hash code and equality use only userId, so a set holds one entry per user, and useCount can
 * change without moving the entry in a hash set.
 */
package com.assaabloy.shared.dsr.model.internal;

import java.util.Objects;

// A user in an authorization with its use count; equal by user id.
public class AuthorizationUser {

    private final String userId;
    /**
     * Mutable, so a count can be updated after the user is added to an Authorization.
     */
    private int useCount;

    public AuthorizationUser(String userId, int useCount) {
        this.userId = userId;
        this.useCount = useCount;
    }

    public String getUserId() {
        return userId;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorizationUser)) {
            return false;
        }
        return Objects.equals(userId, ((AuthorizationUser) o).userId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(userId);
    }
}
