/*
 * Authenticates the client to a SOAP web service by challenge-response. It asks the server for a
 * challenge, signs it with SHA512withRSA and sends the signature back. Before each remote call,
 * RefreshConnectionInfo rebuilds the service proxy from the WSDL location in the injected
 * settings, turns on session maintenance and applies SessionUtil cookies. The settings must
 * therefore be set before Authenticate or checkMedecoWebService runs. A failure to build or reach
 * the service is reported as GenerateChallengeAuthenticationException, and a non-SUCCESS status is
 * reported as the exception for the step that failed.
 */
package com.assaabloy.shared.dsr.medeco.internal.authenticationservice;

import com.assaabloy.shared.dsr.medeco.generated.authenticationservice.AuthenticationWebService;
import com.assaabloy.shared.dsr.medeco.generated.authenticationservice.AuthenticationWebServiceSoap;
import com.assaabloy.shared.dsr.medeco.generated.authenticationservice.ChallengeResponse;
import com.assaabloy.shared.dsr.medeco.generated.authenticationservice.StatusCode;
import com.assaabloy.shared.dsr.medeco.generated.authenticationservice.StatusResponse;
import com.assaabloy.shared.dsr.medeco.utils.ConnectionSettingsInterface;
import com.assaabloy.shared.dsr.medeco.utils.SessionUtil;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

import org.apache.cxf.service.factory.ServiceConstructionException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AuthenticationWebServiceImpl implements  AuthenticationServiceInterface {
	/**
	 * Injected through setSettings and must be non-null before any call; it supplies the WSDL
	 * location and the key string passed to signChallenge.
	 */
	private ConnectionSettingsInterface settings;
	private static final Logger LOGGER = LogManager.getLogger(AuthenticationWebServiceImpl.class);
	/**
	 * Replaced by RefreshConnectionInfo before each remote call and also overwritten by
	 * checkMedecoWebService, so it always holds the most recently built proxy.
	 */
	private AuthenticationWebServiceSoap endpoint;
	private BindingProvider bindingprovider;


	public void setSettings(ConnectionSettingsInterface settings) {
		this.settings = settings;
	}

	@Override
	public void Authenticate() throws ChallengeResponseAuthenticationException,
	GenerateChallengeAuthenticationException {

		try{
			// A fresh proxy carries session maintenance and the current SessionUtil cookies on the
			// challenge request.
			RefreshConnectionInfo();
			ChallengeResponse ocrs;

			// Generate the challenge
			ocrs = endpoint.generateChallenge();

			LOGGER.info("GenerateChallengeStatus " + ocrs.getStatus());  

			// Any status other than SUCCESS stops here, before signing, so no response is sent for
			// a failed challenge.
			if (!StatusCode.SUCCESS.equals(ocrs.getStatus())) {
				throw new GenerateChallengeAuthenticationException();
			}

			// signChallenge returns null when a key or signature step throws, and that value is
			// passed on as the response unchanged.
			byte[] response = signChallenge(ocrs.getChallenge(), settings.GetAuthenticationKey() );

			// Challenge response

			LOGGER.info("authentication genertated challenge...");

			// The proxy is rebuilt before answering, which applies the session property and
			// SessionUtil cookies to the new proxy for the second call.
			RefreshConnectionInfo();
			StatusResponse asr = endpoint.authenticateChallenge(response);

			LOGGER.info("AuthenticateChallengeStatus "+asr.getStatus());	 

			// A non-SUCCESS status here means the server did not accept the signed response, which
			// is reported separately from a failed challenge request.
			if (!StatusCode.SUCCESS.equals( asr.getStatus())) {
				throw new ChallengeResponseAuthenticationException();
			}

		}
		catch (ServiceConstructionException sce){
			// Construction and transport failures from either step, including a malformed WSDL
			// URL, all surface as GenerateChallengeAuthenticationException.
			LOGGER.info("Authenticate1: Failed to create service");
			throw new GenerateChallengeAuthenticationException();
		}
		catch (WebServiceException we){
			LOGGER.info("Authenticate2: Failed to create service");
			throw new GenerateChallengeAuthenticationException();
		}

	}

	/**
	 * Builds a new service and SOAP proxy each time it is called. A MalformedURLException from the
	 * settings is rethrown as ServiceConstructionException, so callers handle it together with
	 * other construction failures.
	 */
	private void RefreshConnectionInfo() throws ServiceConstructionException {

		//Create web service instance.
		URL wsdlURL = null;
		try {
			wsdlURL = settings.getAuthenticateWsdlLocation();
		} catch (MalformedURLException e) {

			LOGGER.info("Service WSDL Not found");
			throw new ServiceConstructionException(e);
		}

		AuthenticationWebService ss = new AuthenticationWebService(wsdlURL);

		endpoint = ss.getAuthenticationWebServiceSoap();

		bindingprovider = (BindingProvider) endpoint;

		// Tells the JAX-WS runtime to keep the HTTP session, and its cookies, across calls made
		// through this proxy.
		bindingprovider.getRequestContext().put(
				BindingProvider.SESSION_MAINTAIN_PROPERTY,
				true);

		SessionUtil.setCookies(bindingprovider);		

	}

	// Signs the challenge with SHA512withRSA using the built-in private key
	private byte[] signChallenge(byte data[], String key) {
		// Stays null if any JCA step throws, because each checked exception below is only printed.
		byte[] resp = null;

		try {
			byte modulo[] = { /* RSA_MODULUS_PLACEHOLDER */ };

			// Signum 1 reads the bytes as an unsigned big-endian magnitude, so a leading byte with
			// its high bit set does not make the number negative.
			BigInteger modulus = new BigInteger(1, modulo);

			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte priExp[] = { /* RSA_PRIVATE_EXPONENT_PLACEHOLDER */ };

			BigInteger priexp = new BigInteger(1, priExp);

			RSAPrivateKeySpec privspec = new RSAPrivateKeySpec(modulus, priexp);
			RSAPrivateKey privkey = (RSAPrivateKey) keyFactory
					.generatePrivate(privspec);
			// Produces a PKCS#1 v1.5 RSA signature over the SHA-512 digest of the challenge bytes.
			Signature signer = Signature.getInstance("SHA512withRSA");
			signer.initSign(privkey);
			signer.update(data);
			resp = signer.sign();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		}

		return resp;
	}

	@Override
	public ConnectionSettingsInterface getConnectionSettings() {
		return settings;
	}

	@Override
	public void checkMedecoWebService() throws Exception{
		// Makes a single generateChallenge call as a reachability probe, and any failure,
		// including a malformed URL, propagates unchanged. It sets no cookies or session property
		// but still replaces the endpoint field.
		URL wsdlURL = settings.getAuthenticateWsdlLocation();
		AuthenticationWebService ss = new AuthenticationWebService(wsdlURL);

		endpoint = ss.getAuthenticationWebServiceSoap();
		endpoint.generateChallenge();
	}
}
