/*
 * Mutable form of network settings: a network profile and the configuration to change, both null
 * until set.
 */
package com.assaabloy.shared.dsr.model.external;

public class NetworkConfigurationDetailDto {

    private NetworkProfile networkProfile;
    /**
     * Unlike the dto class of the same name, it has no id, and both fields have setters.
     */
    private NetworkConfigurationsToBeChanged networkConfiguration;

    public NetworkProfile getNetworkProfile() {
        return networkProfile;
    }

    public void setNetworkProfile(NetworkProfile networkProfile) {
        this.networkProfile = networkProfile;
    }

    public NetworkConfigurationsToBeChanged getNetworkConfiguration() {
        return networkConfiguration;
    }

    public void setNetworkConfiguration(NetworkConfigurationsToBeChanged networkConfiguration) {
        this.networkConfiguration = networkConfiguration;
    }
}
