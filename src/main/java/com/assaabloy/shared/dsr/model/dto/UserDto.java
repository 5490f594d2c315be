/*
 * Pairs a fixed id with a user that is set later; getUser returns null until setUser has been
 * called.
 */
package com.assaabloy.shared.dsr.model.dto;

import com.assaabloy.shared.dsr.model.internal.User;

// A user as pushed to door agents.
public class UserDto {

    private final String id;
    private User user;

    public UserDto(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
