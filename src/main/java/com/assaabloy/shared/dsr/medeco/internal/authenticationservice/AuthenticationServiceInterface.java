/*
 * Contract for a service that authenticates this client to a remote server, hands out the
 * connection settings it works from, and checks that the remote web service answers.
 */
package com.assaabloy.shared.dsr.medeco.internal.authenticationservice;

import com.assaabloy.shared.dsr.medeco.utils.ConnectionSettingsInterface;

public interface AuthenticationServiceInterface {
	/**
	 * Authenticates client for the server
	 * @throws ChallengeResponseAuthenticationException 
	 * @throws GenerateChallengeAuthenticationException 
	 */
	public void Authenticate() throws  GenerateChallengeAuthenticationException, ChallengeResponseAuthenticationException ;

	public ConnectionSettingsInterface getConnectionSettings();	

	public void checkMedecoWebService() throws Exception;
}
