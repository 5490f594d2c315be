/*
 * Puts an authorization into the repository's authorization map under its id and logs the user ids
 * gained and lost against the entry it replaced. A schedule on it is swapped for the stored
 * schedule of the same id, or kept as given when that id is not stored.
 */
package com.assaabloy.shared.dsr.chaosrouter.provisioning;

import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.model.internal.Authorization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Stores an authorization as given (e.g. for an access group), bypassing the provisioning rules, and logs its user delta. */
public class ProvisioningRepository {

	private static final Logger LOGGER = LogManager.getLogger(ProvisioningRepository.class);

	private AccessControllerRepository accessControllerRepository;

	public synchronized void addAuthorizationAndCalcDelta(Authorization authorization) {
		if (authorization.getSchedule() != null) {
			authorization.setSchedule(accessControllerRepository.getScheduleMap()
					.getOrDefault(authorization.getSchedule().getId(), authorization.getSchedule()));
		}
		Authorization previous = accessControllerRepository.getAuthorizationMap().put(authorization.getId(), authorization);
		// With no previous entry, every current user counts as added and none as removed.
		Collection<String> before = previous == null ? new ArrayList<>() : previous.getAuthorizedUserIds();
		Collection<String> after = authorization.getAuthorizedUserIds();
		// Example: before [u1, u2] and after [u2, u3] gives added [u3] and removed [u1].
		List<String> added = new ArrayList<>(after);
		added.removeAll(before);
		List<String> removed = new ArrayList<>(before);
		removed.removeAll(after);
		LOGGER.info("Authorization " + authorization.getId() + " stored for " + authorization.getAuthorizedDoorIds()
				+ ": users added " + added + ", users removed " + removed);
	}

	public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
		this.accessControllerRepository = accessControllerRepository;
	}
}
