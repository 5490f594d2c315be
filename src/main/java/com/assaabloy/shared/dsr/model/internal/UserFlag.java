package com.assaabloy.shared.dsr.model.internal;

// Flags of a user; value() is the name of the external constant. It holds no constants.
public enum UserFlag {
    ;

    public String value() {
        return name();
    }

    /**
     * With no constants, any name throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static UserFlag fromValue(String v) {
        return valueOf(v);
    }
}
