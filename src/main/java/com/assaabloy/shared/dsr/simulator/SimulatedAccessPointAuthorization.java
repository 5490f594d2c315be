package com.assaabloy.shared.dsr.simulator;

import com.assaabloy.shared.dsr.model.dto.AuthorizationDto;

// An authorization as stored in the simulated door.
public class SimulatedAccessPointAuthorization {

	/**
	 * Keeps the DTO reference. The id is always read from it.
	 */
	private final AuthorizationDto authorization;

	/**
	 * Wraps the DTO in the shape the simulated door stores.
	 */
	public SimulatedAccessPointAuthorization(AuthorizationDto authorization) {
		this.authorization = authorization;
	}

	public String getId() {
		return authorization.getId();
	}
}
