package com.assaabloy.shared.dsr.model.internal.log;

// Family of a log entry.
public enum LogFamily {

    /**
     * valueOf needs these exact case-sensitive names; others throw IllegalArgumentException.
     */
    GENERAL,
    AUDIT
}
