/*
 * The credential formats; value() returns the constant's name.
 */
package com.assaabloy.shared.dsr.model.external.user;

public enum CredentialFormat {

    PROX_RAW,
    MAGNETIC_TRACK_2,
    PIN_CODE;

    public String value() {
        return name();
    }
}
