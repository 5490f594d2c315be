package com.assaabloy.shared.dsr.model.internal;

// Kind of lock configuration item to synchronize: the lock's or the system's configuration.
public enum ConfigItemType {
    LOCK, SYSTEM;

    public static ConfigItemType fromValue(String v) {
        // Case-sensitive; throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return valueOf(v);
    }
}
