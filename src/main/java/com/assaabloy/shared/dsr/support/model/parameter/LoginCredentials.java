/*
 * Holds a username and password and turns them into the key and value map built by toMap.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import java.util.HashMap;
import java.util.Map;

/** Accentra login credentials. */
public class LoginCredentials {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        // The password goes under the key "passPhrase", not "password". Each call builds a new
        // map, and null fields stay as null values.
        map.put("passPhrase", password);
        return map;
    }
}
