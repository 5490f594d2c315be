/*
 * Turns a serial number string into a SerialNumber, taking the door type from the two-letter
 * prefix and the mode and power letters from the suffix.
 */
package com.assaabloy.shared.dsr.sargent.r3;

import com.assaabloy.shared.dsr.model.internal.DoorType;
import com.assaabloy.shared.dsr.modules.DoorEventImpl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Parses serial numbers TT-NNNNNNNNNNN-XY (TT: SI = Simulator, MC = Medeco_Cylinder, MO = Msf_Offline).
public final class SerialNumberParser {

	/**
	 * matches() must cover the whole string, so extra characters before or after make the input
	 * invalid.
	 */
	private static final Pattern FORMAT = Pattern.compile("([A-Z]{2})-\\d{11}-([ES])([BL])");

	private SerialNumberParser() {
	}

	public static SerialNumber parseSerial(String serial) {
		Matcher matcher = serial == null ? null : FORMAT.matcher(serial);
		if (matcher == null || !matcher.matches()) {
			return null;
		}
		// Example: "SI-12345678901-EB" gives SIMULATOR, enhanced mode true and power 'B'; null or
		// non-matching input gives null rather than an object.
		return new SerialNumber(doorTypeOf(matcher.group(1)), "E".equals(matcher.group(2)), matcher.group(3).charAt(0));
	}

	private static DoorType doorTypeOf(String code) {
		switch (code) {
			case "SI":
				return DoorEventImpl.SIMULATOR;
			case "MC":
				return DoorEventImpl.MEDECO_CYLINDER;
			case "MO":
				return DoorEventImpl.MSF_OFFLINE;
			default:
				// A well-formed serial with an unknown prefix such as "ZZ" still yields a
				// SerialNumber, but with a null type, so isValid reports false.
				return null;
		}
	}
}
