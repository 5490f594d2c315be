/*
 * Finds a user among the authorizations of one door, reading both from the repository. The result
 * holds that user once if any authorization names them, and is empty otherwise.
 */
package com.assaabloy.shared.dsr.sargent.model;

import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.model.internal.Authorization;

import java.util.ArrayList;
import java.util.List;

// The users of a lock, read from the users and authorizations of AccessControllerRepository.
public class SargentUserDAO {

	private AccessControllerRepository accessControllerRepository;

	public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
		this.accessControllerRepository = accessControllerRepository;
	}

	public List<SargentUser> getUsersByUserNumber(String userId, String doorId) {
		List<SargentUser> users = new ArrayList<SargentUser>();
		try {
			// The loop stops at the first authorization naming the user, so the user is added at
			// most once, even when several authorizations name them.
			for (Authorization authorization : accessControllerRepository.getAuthorizationsForDoor(doorId)) {
				if (authorization.getAuthorizedUserIds().contains(userId)) {
					users.add(new SargentUser(accessControllerRepository.getUserById(userId)));
					break;
				}
			}
		} catch (UnknownIdentityException e) {
			// no such door or user
		}
		// If the repository throws UnknownIdentityException for the door or the user, this list is
		// still empty.
		return users;
	}
}
