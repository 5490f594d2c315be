package com.assaabloy.shared.dsr.sargent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Positions of the schedules (time zones) in the lock memory, kept by the door modules.
public class TimeZoneService {

	private final Map<String, Integer> timeZonePositions = new ConcurrentHashMap<String, Integer>();

	public void removeAllTimeZonePositionHelper() {
		timeZonePositions.clear();
	}
}
