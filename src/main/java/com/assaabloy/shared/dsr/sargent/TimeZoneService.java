package com.assaabloy.shared.dsr.sargent;

// Positions of the schedules (time zones) in the lock memory; the simulated doors keep none to clear.
public class TimeZoneService {

	/**
	 * Does nothing, so callers may invoke it at any time without effect.
	 */
	public void removeAllTimeZonePositionHelper() {
	}
}
