package com.assaabloy.shared.dsr.model.internal;

// Verifies access point synchronization status; it keeps no state of its own.
public final class SynchronizationStatusVerifier {

    /**
     * The constructor is private, so no instances exist; only the static method is used.
     */
    private SynchronizationStatusVerifier() {
    }

    public static void removeAllAccessPoint() {
        // nothing is cached per access point
    }
}
