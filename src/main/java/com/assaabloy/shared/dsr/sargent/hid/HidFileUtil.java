/*
 * Static helpers for the HID reader firmware files: a blank check, a whole-file line reader and a
 * log-prefix builder.
 */
package com.assaabloy.shared.dsr.sargent.hid;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.apache.commons.lang.StringUtils;

// File utilities for the HID reader firmware files.
public final class HidFileUtil {

	private HidFileUtil() {
	}

	public static boolean isNotBlank(String value) {
		return StringUtils.isNotBlank(value);
	}

	public static List<String> readAllLines(String fileName) throws IOException {
		// ISO-8859-1 maps every byte to one character, so reading never fails on bytes that are
		// not valid text in another charset.
		return Files.readAllLines(Paths.get(fileName), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Example: log("7", "SN1", "done") gives "[7][SN1] done"; null parts print as "null".
	 */
	public static String log(String accessPointId, String serialNumber, String message) {
		return "[" + accessPointId + "][" + serialNumber + "] " + message;
	}
}
