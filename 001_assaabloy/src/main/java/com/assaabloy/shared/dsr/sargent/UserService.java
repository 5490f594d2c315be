package com.assaabloy.shared.dsr.sargent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Positions of the users in the lock memory, kept by the door modules.
public class UserService {

	private final Map<String, Integer> userPositions = new ConcurrentHashMap<String, Integer>();

	public void removeAllUserpositionHelper() {
		userPositions.clear();
	}
}
