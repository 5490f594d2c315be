/*
 * Wraps a list of access point modes as one response body.
 */
package com.assaabloy.shared.dsr.model.external.accesspointmode;

import java.util.ArrayList;
import java.util.List;

public class AccessPointModesResponse {

    private List<AccessPointMode> accessPointModes;

    /**
     * Creates the list on first read, so an absent list reads as empty, never null.
     */
    public List<AccessPointMode> getAccessPointModes() {
        if (accessPointModes == null) {
            accessPointModes = new ArrayList<>();
        }
        return accessPointModes;
    }

    public void setAccessPointModes(List<AccessPointMode> accessPointModes) {
        this.accessPointModes = accessPointModes;
    }
}
