/*
 * Settings for securing an endpoint: an algorithm, a shared key given as a hex string, a key
 * lifespan and an enable flag.
 */
package com.assaabloy.shared.dsr.model.external.endpoint;

public class EndpointParam {

    private CryptoAlgorithm cryptoAlgorithm;
    /**
     * Stored as text; no conversion or length check happens here.
     */
    private String sharedSecretKeyHexString;
    /**
     * Primitive int, so an unset lifespan reads as zero.
     */
    private int keyLifespan;
    /**
     * Kept apart from cryptoAlgorithm; nothing here keeps the two consistent.
     */
    private boolean aesEnabled;

    public CryptoAlgorithm getCryptoAlgorithm() {
        return cryptoAlgorithm;
    }

    public void setCryptoAlgorithm(CryptoAlgorithm cryptoAlgorithm) {
        this.cryptoAlgorithm = cryptoAlgorithm;
    }

    public String getSharedSecretKeyHexString() {
        return sharedSecretKeyHexString;
    }

    public void setSharedSecretKeyHexString(String sharedSecretKeyHexString) {
        this.sharedSecretKeyHexString = sharedSecretKeyHexString;
    }

    public int getKeyLifespan() {
        return keyLifespan;
    }

    public void setKeyLifespan(int keyLifespan) {
        this.keyLifespan = keyLifespan;
    }

    public boolean isAesEnabled() {
        return aesEnabled;
    }

    public void setAesEnabled(boolean aesEnabled) {
        this.aesEnabled = aesEnabled;
    }
}
