package com.assaabloy.shared.dsr.simulator;

// Type of a configuration parameter sent to the simulated door (the "paramtype" attribute).
public enum SimulatedConfigParamType {
	/**
	 * Names must match the "paramtype" attribute exactly, including case, because parsing uses
	 * valueOf.
	 */
	STRING,
	INTEGER,
	BOOLEAN
}
