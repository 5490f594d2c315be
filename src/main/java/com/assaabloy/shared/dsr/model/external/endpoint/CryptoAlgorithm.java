/*
 * Lists the cipher choices for an endpoint; only AES exists.
 */
package com.assaabloy.shared.dsr.model.external.endpoint;

public enum CryptoAlgorithm {

    AES
}
