/*
 * Pairs a fixed id with an access point mode that is set after construction; the id is final,
 * while the mode is mutable and stays null until setAccessPointMode is called.
 */
package com.assaabloy.shared.dsr.model.dto;

import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;

// An access point mode as pushed to door agents.
public class AccessPointModeDto {

    private final String id;
    private AccessPointMode accessPointMode;

    public AccessPointModeDto(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public AccessPointMode getAccessPointMode() {
        return accessPointMode;
    }

    public void setAccessPointMode(AccessPointMode accessPointMode) {
        this.accessPointMode = accessPointMode;
    }
}
