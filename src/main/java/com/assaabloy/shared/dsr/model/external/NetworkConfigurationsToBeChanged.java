/*
 * Which network configuration to change: HOSTIP or SSID_ALL.
 */
package com.assaabloy.shared.dsr.model.external;

public enum NetworkConfigurationsToBeChanged {

    HOSTIP,
    SSID_ALL
}
