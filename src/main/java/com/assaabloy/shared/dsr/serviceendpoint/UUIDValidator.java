/*
 * Converts or checks identifiers as UUIDs, either validating a given identity or creating one,
 * with lowercase string output.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.exception.InvalidIdentityException;
import com.assaabloy.shared.dsr.model.external.DsrUUID;

import java.util.UUID;

public interface UUIDValidator {

	UUID validateOrCreateUUID(DsrUUID dsrId);
	
	String getOrCreateLowercaseUUIDString(String id);
	
	void validateUUIDString(String id) throws InvalidIdentityException;
}
