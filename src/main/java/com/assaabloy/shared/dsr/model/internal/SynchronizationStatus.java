package com.assaabloy.shared.dsr.model.internal;

// Synchronization state of an access point with its provisioning data.
public enum SynchronizationStatus {

    /**
     * Declaration order sets ordinal() and compareTo, so inserting constants shifts both.
     */
    ENABLED,
    DISABLED,
    SYNCHRONIZED,
    PENDING,
    OUT_OF_SYNC,
    OUT_OF_SYNC_INTERNAL
}
