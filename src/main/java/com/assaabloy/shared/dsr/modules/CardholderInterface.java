package com.assaabloy.shared.dsr.modules;

import com.assaabloy.shared.dsr.model.internal.Cardholder;

import java.util.List;

/** Read access to the stored cardholders. */
public interface CardholderInterface {

	/**
	 * Returns every stored cardholder, with no filtering or paging parameters.
	 */
	List<Cardholder> getCardholders();
}
