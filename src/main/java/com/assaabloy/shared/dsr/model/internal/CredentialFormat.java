package com.assaabloy.shared.dsr.model.internal;

// Format of a credential; the names equal the external values.
public enum CredentialFormat {

    /**
     * Declared in the same order as the external CredentialFormat, so ordinals match too.
     */
    PROX_RAW,
    MAGNETIC_TRACK_2,
    PIN_CODE
}
