package com.dsr.shared.msf.utils;

/** Constants shared by the MSF bridge client. */
public final class MsfUtils {

    /** Operations on MSF visitors and access groups: ADD is sent with POST, DELETE with DELETE. */
    public enum OPERATIONS {
        /**
         * name() is sent as the "operation" field, so renaming a constant changes what the bridge
         * receives.
         */
        ADD, DELETE
    }

    private MsfUtils() {
    }
}
