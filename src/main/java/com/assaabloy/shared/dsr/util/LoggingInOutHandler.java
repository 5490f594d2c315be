package com.assaabloy.shared.dsr.util;

import java.util.UUID;

/**
 * One logged web service call: its request id and the time it came in.
 */
public class LoggingInOutHandler {

	private final String requestId = UUID.randomUUID().toString();
	/**
	 * Both values are fixed at construction, so each call needs its own instance.
	 */
	private final long inTime = System.currentTimeMillis();

	public String getRequestId() {
		return requestId;
	}

	public long getInTime() {
		return inTime;
	}
}
