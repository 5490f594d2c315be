/*
 * Reads the profile resource through the class loader on every call and returns a new list in file
 * order, with no caching.
 */
package com.assaabloy.shared.dsr.chaosrouter.lct.profile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads the lock profile names from the profile file on the class path (one name a line, '#' comments). */
public class LctProfileServiceImpl implements LctProfileService {

	private static final String PROFILE_FILE = "lct-profiles.txt";

	@Override
	public List<String> readProfilesFromLctProfileConfiguration() {
		List<String> profiles = new ArrayList<String>();
		InputStream in = LctProfileServiceImpl.class.getClassLoader().getResourceAsStream(PROFILE_FILE);
		if (in == null) {
			// A missing resource gives an empty list, not an error.
			return profiles;
		}
		// try-with-resources closes the reader and the stream under it, and a read error comes out
		// as an UncheckedIOException.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// Trimming comes before the checks, so "  # note" is skipped as a comment and " A
				// " is stored as "A". Duplicate names are kept.
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					profiles.add(line);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return profiles;
	}
}
