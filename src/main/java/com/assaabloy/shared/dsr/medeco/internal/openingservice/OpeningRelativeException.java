package com.assaabloy.shared.dsr.medeco.internal.openingservice;

/**
 * Checked exception thrown by OpeningWebServiceImpl when authentication fails or the service
 * returns a non-success status.
 */
public class OpeningRelativeException extends Exception {

	private static final long serialVersionUID = 1L;

	public OpeningRelativeException(String message) {
		super(message);
	}

}
