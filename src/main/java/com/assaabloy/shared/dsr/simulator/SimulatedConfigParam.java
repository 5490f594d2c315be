package com.assaabloy.shared.dsr.simulator;

// One configuration parameter parsed from a SETCONFIGPARAM device specific command.
public class SimulatedConfigParam {

	private final String name;
	private final String value;
	private final SimulatedConfigParamType type;

	/**
	 * Holds name, value and type exactly as parsed, with no conversion of value.
	 */
	public SimulatedConfigParam(String name, String value, SimulatedConfigParamType type) {
		this.name = name;
		this.value = value;
		this.type = type;
	}
}
