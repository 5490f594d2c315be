package com.assaabloy.shared.dsr.medeco.internal.userservice;

/**
 * Checked exception thrown by UserWebServiceImpl when authentication fails or the service returns
 * a non-success status.
 */
public class UserWebServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserWebServiceException(String message) {
		super(message);
	}

}
