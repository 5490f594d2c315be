package com.assaabloy.shared.dsr.model.internal;

// State of a firmware upgrade of an access point.
public enum FirmwareUpgradeStatus {

    /**
     * Declaration order fixes ordinal() and compareTo, so inserting a constant shifts both.
     */
    IN_PROGRESS,
    SUCCESS,
    FAILED
}
