package com.assaabloy.shared.dsr.sargent;

// Positions of the users in the lock memory; the simulated doors keep none to clear.
public class UserService {

	/**
	 * Does nothing, so callers may invoke it at any time without effect.
	 */
	public void removeAllUserpositionHelper() {
	}
}
