package com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer;

/**
 * The web service calls that must not overlap, named as the upper-cased operation, with the permits each takes.
 */
public enum SequentialWSCall {
	CLEARALL(1),
	RELOADACCESSPOINTPROVISIONINGDATA(1),
	REMOVEALLAUTHORIZATIONSFROMACCESSPOINT(1),
	DELETEALLORPHANENTITIES(1),
	UPLOADBULKPROVISIONINGDATAFILE(1);

	private final int permits;

	SequentialWSCall(int permits) {
		this.permits = permits;
	}

	public int wsCallValue() {
		return permits;
	}

	/** @throws IllegalArgumentException when the call is not a sequential one */
	public static SequentialWSCall fromValue(String wsCall) {
		// Needs an exact, case-sensitive match to a constant name, so the operation name must be
		// upper-cased first.
		return valueOf(wsCall);
	}
}
