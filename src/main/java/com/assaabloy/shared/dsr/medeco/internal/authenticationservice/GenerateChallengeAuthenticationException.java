/*
 * Signals failure to obtain a challenge or reach the service.
 */
package com.assaabloy.shared.dsr.medeco.internal.authenticationservice;

public class GenerateChallengeAuthenticationException extends Exception {

	private static final long serialVersionUID = 1L;


}
