/*
 * Holds an id, a network profile and the network configuration to change, all fixed at
 * construction with no setters, so an instance never changes once built.
 */
package com.assaabloy.shared.dsr.model.dto;

import com.assaabloy.shared.dsr.model.internal.NetworkConfigurationsToBeChanged;
import com.assaabloy.shared.dsr.model.internal.NetworkProfile;

// Network settings to apply to lock radios.
public class NetworkConfigurationDetailDto {

    private final String id;
    private final NetworkProfile networkProfile;
    private final NetworkConfigurationsToBeChanged networkConfiguration;

    /**
     * Stores the arguments as given, with no null checks; each getter later returns exactly what
     * was passed here.
     */
    public NetworkConfigurationDetailDto(String id, NetworkProfile networkProfile,
            NetworkConfigurationsToBeChanged networkConfiguration) {
        this.id = id;
        this.networkProfile = networkProfile;
        this.networkConfiguration = networkConfiguration;
    }

    public String getId() {
        return id;
    }

    public NetworkProfile getNetworkProfile() {
        return networkProfile;
    }

    public NetworkConfigurationsToBeChanged getNetworkConfiguration() {
        return networkConfiguration;
    }
}
