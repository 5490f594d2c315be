package com.assaabloy.shared.dsr.model.internal.accesspointmode;

// Mode of an access point; value() is the name of the external constant.
public enum AccessPointModeType {
    LOCKED,
    UNLOCKED;

    public String value() {
        return name();
    }

    /**
     * Takes the exact case-sensitive name; anything else throws IllegalArgumentException.
     */
    public static AccessPointModeType fromValue(String v) {
        return valueOf(v);
    }
}
