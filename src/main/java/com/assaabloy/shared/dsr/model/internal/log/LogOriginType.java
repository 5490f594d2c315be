package com.assaabloy.shared.dsr.model.internal.log;

// Kind of source a log entry comes from.
public enum LogOriginType {

    /**
     * Declaration order fixes ordinal(), so inserting a constant shifts the later ordinals.
     */
    DOOR,
    DSR,
    KEY,
    CYLINDER
}
