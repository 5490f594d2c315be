/*
 * Immutable record of a door module's name, version and build number, set once in the constructor
 * and only read afterwards; getDoorModuleInfo returns lists of these.
 */
package com.assaabloy.shared.dsr.modules;

/** Name, version and build number of a door module. */
public class DoorModuleInfo {

	private final String name;
	private final String version;
	private final String buildNumber;

	public DoorModuleInfo(String name, String version, String buildNumber) {
		this.name = name;
		this.version = version;
		this.buildNumber = buildNumber;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getBuildNumber() {
		return buildNumber;
	}
}
