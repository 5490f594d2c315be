package com.assaabloy.shared.dsr.chaosrouter.lct.profile;

import java.util.List;

/** Reads the lock profiles of the LCT profile configuration. */
public interface LctProfileService {

	/**
	 * Returns the names in file order.
	 */
	List<String> readProfilesFromLctProfileConfiguration();
}
