package com.assaabloy.shared.dsr.model.internal;

// Which network settings of a lock radio are changed.
public enum NetworkConfigurationsToBeChanged {

    /**
     * valueOf needs the exact upper-case name and throws IllegalArgumentException otherwise.
     */
    HOSTIP,
    SSID_ALL
}
