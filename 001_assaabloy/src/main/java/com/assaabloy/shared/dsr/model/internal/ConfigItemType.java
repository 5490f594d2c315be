package com.assaabloy.shared.dsr.model.internal;

// Kind of lock configuration item to synchronize (the code names no constant).
public enum ConfigItemType {
    ;

    public static ConfigItemType fromValue(String v) {
        return valueOf(v);
    }
}
