/*
 * Signals a non-SUCCESS status after the signed challenge is submitted.
 */
package com.assaabloy.shared.dsr.medeco.internal.authenticationservice;

public class ChallengeResponseAuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;

}
