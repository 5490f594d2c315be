package com.assaabloy.shared.dsr.model.internal;

// What an authorization allows; value() is the name of the external constant.
public enum AuthorizationType {

    ACCESS,
    UAPM,
    LOCK,
    UNLOCK,
    WAKEUP,
    ACCESS_OVERRIDE_DEADBOLT,
    LIMITED_USE;

    /**
     * Returns the constant name, so a rename changes the external value.
     */
    public String value() {
        return name();
    }
}
