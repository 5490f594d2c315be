package com.assaabloy.shared.dsr.model.external.user;

import java.util.ArrayList;
import java.util.List;

public class UsersResponse {

    private List<User> users;

    public List<User> getUsers() {
        // Created on first read so the getter never returns null.
        if (users == null) {
            users = new ArrayList<>();
        }
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
