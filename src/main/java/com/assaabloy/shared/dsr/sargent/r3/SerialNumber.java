package com.assaabloy.shared.dsr.sargent.r3;

import com.assaabloy.shared.dsr.model.internal.DoorType;

// A parsed serial number TT-NNNNNNNNNNN-XY: door type, enhanced (E) or standard (S) mode, battery (B) or line (L) power.
public class SerialNumber {

	private final DoorType doorType;
	private final boolean enhancedMode;
	private final char power;

	/**
	 * Package-private so that only SerialNumberParser builds it. An unknown type code leaves
	 * doorType null, which isValid reports.
	 */
	SerialNumber(DoorType doorType, boolean enhancedMode, char power) {
		this.doorType = doorType;
		this.enhancedMode = enhancedMode;
		this.power = power;
	}

	public boolean isValid() {
		return doorType != null;
	}

	public DoorType getDoorType() {
		return doorType;
	}

	public boolean isEnhancedMode() {
		return enhancedMode;
	}

	/**
	 * Either 'B' or 'L', as captured by the parser's pattern.
	 */
	public char getPower() {
		return power;
	}
}
