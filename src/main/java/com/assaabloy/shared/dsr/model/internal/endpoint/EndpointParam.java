/*
 * An immutable holder of an endpoint's crypto algorithm, a shared key written as a hex string, a
 * key lifespan and an AES-enabled flag, all set once by the constructor.
 */
package com.assaabloy.shared.dsr.model.internal.endpoint;

// Secure channel parameters of an access point endpoint.
public class EndpointParam {

    private final CryptoAlgorithm cryptoAlgorithm;
    /**
     * Kept as text; nothing here parses or checks it.
     */
    private final String sharedSecretKeyHexString;
    /**
     * Stored as given, with no range check.
     */
    private final int keyLifespan;
    private final boolean aesEnabled;

    public EndpointParam(CryptoAlgorithm cryptoAlgorithm, String sharedSecretKeyHexString, int keyLifespan,
            boolean aesEnabled) {
        this.cryptoAlgorithm = cryptoAlgorithm;
        this.sharedSecretKeyHexString = sharedSecretKeyHexString;
        this.keyLifespan = keyLifespan;
        this.aesEnabled = aesEnabled;
    }

    public CryptoAlgorithm getCryptoAlgorithm() {
        return cryptoAlgorithm;
    }

    public String getSharedSecretKeyHexString() {
        return sharedSecretKeyHexString;
    }

    public int getKeyLifespan() {
        return keyLifespan;
    }

    public boolean isAesEnabled() {
        return aesEnabled;
    }
}
