/*
 * Returns the cardholders by delegating straight to AccessControllerRepository, which must be
 * injected through the setter first.
 */
package com.assaabloy.shared.dsr.modules;

import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.model.internal.Cardholder;

import java.util.List;

/** The stored cardholders, as kept by AccessControllerRepository. */
public class CardholderImpl implements CardholderInterface {

	private AccessControllerRepository accessControllerRepository;

	public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
		this.accessControllerRepository = accessControllerRepository;
	}

	@Override
	public List<Cardholder> getCardholders() {
		// Returns the repository's list as is, with no copy or filtering; without a repository
		// this throws NullPointerException.
		return accessControllerRepository.getAllCardholders();
	}
}
