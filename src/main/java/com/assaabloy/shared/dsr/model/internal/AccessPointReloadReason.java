package com.assaabloy.shared.dsr.model.internal;

// Why an access point's provisioning data was reloaded.
public enum AccessPointReloadReason {

    API,
    ENABLE_ACCESSPOINT
}
