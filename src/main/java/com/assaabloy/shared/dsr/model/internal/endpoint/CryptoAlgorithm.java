package com.assaabloy.shared.dsr.model.internal.endpoint;

// Crypto algorithm of an endpoint; the names equal the external ones.
public enum CryptoAlgorithm {
    /**
     * The only constant, so any name other than AES fails valueOf.
     */
    AES
}
