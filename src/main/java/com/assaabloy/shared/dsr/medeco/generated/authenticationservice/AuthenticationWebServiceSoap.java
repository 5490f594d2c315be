/*
 * Service endpoint interface with two operations, which JAX-WS maps onto the wrapper classes.
 * generateChallenge sends an empty GenerateChallenge element and returns a ChallengeResponse
 * carrying a status plus challenge bytes. authenticateChallenge sends bytes inside
 * AuthenticateChallenge and returns only a StatusResponse.
 */
package com.assaabloy.shared.dsr.medeco.generated.authenticationservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and namespace must match the WSDL port type, and XmlSeeAlso pulls ObjectFactory's types
 * into the JAXB context.
 */
@WebService(targetNamespace = "http://medeco.com/xtIntegratorServices", name = "AuthenticationWebServiceSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface AuthenticationWebServiceSoap {

// The byte array travels as a base64Binary child of the request wrapper, and the result is
// unwrapped from the response wrapper.
@WebMethod(operationName = "AuthenticateChallenge", action = "http://medeco.com/xtIntegratorServices/AuthenticateChallenge")
@RequestWrapper(localName = "AuthenticateChallenge", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.authenticationservice.AuthenticateChallenge")
@ResponseWrapper(localName = "AuthenticateChallengeResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.authenticationservice.AuthenticateChallengeResponse")
@WebResult(name = "AuthenticateChallengeResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
public StatusResponse authenticateChallenge(
    @WebParam(name = "challengeResponse", targetNamespace = "http://medeco.com/xtIntegratorServices")
    byte[] challengeResponse
);

// With no parameters, the request wrapper is an empty element, and the result's subtype adds the
// challenge to the status.
@WebMethod(operationName = "GenerateChallenge", action = "http://medeco.com/xtIntegratorServices/GenerateChallenge")
@RequestWrapper(localName = "GenerateChallenge", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.authenticationservice.GenerateChallenge")
@ResponseWrapper(localName = "GenerateChallengeResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.authenticationservice.GenerateChallengeResponse")
@WebResult(name = "GenerateChallengeResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
public ChallengeResponse generateChallenge();
}
