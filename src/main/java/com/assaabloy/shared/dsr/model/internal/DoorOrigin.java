package com.assaabloy.shared.dsr.model.internal;

// How a door became known to the DSR.
public enum DoorOrigin {

    /**
     * The only constant, so valueOf accepts just this exact name.
     */
    EAC_DOWNLOAD
}
