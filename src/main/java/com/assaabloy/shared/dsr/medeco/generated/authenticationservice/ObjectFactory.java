package com.assaabloy.shared.dsr.medeco.generated.authenticationservice;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.assaabloy.shared.dsr.medeco.generated.authenticationservice package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.assaabloy.shared.dsr.medeco.generated.authenticationservice
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AuthenticateChallengeResponse }
     * 
     */
    public AuthenticateChallengeResponse createAuthenticateChallengeResponse() {
        // JAXB finds the bound classes of this package through this factory, which the service
        // interface lists in @XmlSeeAlso. Each method only calls the no-argument constructor, so
        // every field starts null.
        return new AuthenticateChallengeResponse();
    }

    /**
     * Create an instance of {@link ChallengeResponse }
     * 
     */
    public ChallengeResponse createChallengeResponse() {
        return new ChallengeResponse();
    }

    /**
     * Create an instance of {@link AuthenticateChallenge }
     * 
     */
    public AuthenticateChallenge createAuthenticateChallenge() {
        return new AuthenticateChallenge();
    }

    /**
     * Create an instance of {@link StatusResponse }
     * 
     */
    public StatusResponse createStatusResponse() {
        // A ChallengeResponse is also a StatusResponse, so code holding the base type may have
        // either one.
        return new StatusResponse();
    }

    /**
     * Create an instance of {@link GenerateChallengeResponse }
     * 
     */
    public GenerateChallengeResponse createGenerateChallengeResponse() {
        return new GenerateChallengeResponse();
    }

    /**
     * Create an instance of {@link GenerateChallenge }
     * 
     */
    public GenerateChallenge createGenerateChallenge() {
        // GenerateChallenge has no content, but an instance is still needed as the request wrapper
        // for the no-argument call.
        return new GenerateChallenge();
    }

}
