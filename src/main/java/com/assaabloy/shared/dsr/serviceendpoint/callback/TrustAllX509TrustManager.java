/*
 * X509TrustManager whose client and server checks return without throwing, so no certificate chain
 * is rejected.
 */
package com.assaabloy.shared.dsr.serviceendpoint.callback;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** Trusts every server certificate; used only when dsr.callback.ssl.trustselfsigned is true. */
public class TrustAllX509TrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array means no list of acceptable issuers is offered to the peer.
        return new X509Certificate[0];
    }
}
