/*
 * The two lock states an access point mode can set.
 */
package com.assaabloy.shared.dsr.model.external.accesspointmode;

public enum AccessPointModeType {
    LOCKED,
    UNLOCKED
}
