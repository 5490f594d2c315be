package com.assaabloy.shared.dsr.chaosrouter.reader.profile.config;

import java.util.List;

/** Pushes reader prox profiles to access points. */
public interface ReaderProfileConfigurationInterface {

	/**
	 * Takes the profile name and the ids of the access points to update.
	 */
	void upgradeAccessPointProxData(List<String> accessPointIds, String profile);
}
