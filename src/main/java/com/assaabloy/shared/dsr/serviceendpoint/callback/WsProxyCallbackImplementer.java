/*
 * Builds CXF JAX-WS client proxies for DsrCallbackInterface, aimed at the URL of a given callback
 * endpoint, using SOAP 1.2 without MTOM and with WS-Addressing. For https URLs it then configures
 * the proxy's HTTP conduit with a connection timeout, chunking turned off and TLS key and trust
 * managers. The keystore's type, file and password are read from DsrProperties. It is loaded from
 * the filesystem first and from the classpath second. Loading the class also replaces the JVM-wide
 * default HttpsURLConnection hostname verifier.
 */
package com.assaabloy.shared.dsr.serviceendpoint.callback;

import com.assaabloy.shared.dsr.chaosrouter.callback.CallbackImplementer;
import com.assaabloy.shared.dsr.exception.SecurityConfigurationException;
import com.assaabloy.shared.dsr.model.callback.CallbackEndpoint;
import com.assaabloy.shared.dsr.model.callback.CallbackInterface;
import com.assaabloy.shared.dsr.util.DsrProperties;
import com.assaabloy.stg.dsr.security.DSREncryptionCommonUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.cxf.binding.soap.SoapBindingConfiguration;
import org.apache.cxf.binding.soap.SoapVersionFactory;
import org.apache.cxf.configuration.jsse.TLSClientParameters;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.feature.Feature;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.frontend.ClientProxyFactoryBean;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transport.http.auth.DefaultBasicAuthSupplier;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.cxf.ws.addressing.WSAddressingFeature;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Create the external services stubs to call back to the client
 *
 */
public class WsProxyCallbackImplementer implements CallbackImplementer {

    private static final Logger LOGGER = LogManager.getLogger(WsProxyCallbackImplementer.class);

    private DsrProperties dsrProperties;

    static {

        // Runs once when the class loads and changes the default for every HttpsURLConnection in
        // the process, not only these proxies; it accepts "localhost" and rejects any other host
        // name.
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

            @Override
            public boolean verify(String hostname, SSLSession sslSession) {

                if (hostname.equals("localhost")) {

                    return true;

                }
                return false;

            }

        });

    }

    public WsProxyCallbackImplementer(DsrProperties dsrProperties) {
        this.dsrProperties = dsrProperties;
    }

    /**
     * A null endpoint raises IllegalArgumentException. Each call builds a new factory and proxy,
     * so proxies share no client configuration.
     */
    @Override
    public CallbackInterface createCallbackInterfaceForEndpoint(CallbackEndpoint callbackEndpoint) {
        if (callbackEndpoint != null) {
            ClientProxyFactoryBean jaxWsProxyFactoryBean = new JaxWsProxyFactoryBean();

            SoapBindingConfiguration soapBindingConfiguration = new SoapBindingConfiguration();
            // This envelope namespace selects SOAP 1.2, matching the SOAP12HTTP binding declared
            // on the interface.
            soapBindingConfiguration.setVersion(SoapVersionFactory.getInstance().getSoapVersion("http://www.w3.org/2003/05/soap-envelope"));
            soapBindingConfiguration.setMtomEnabled(false); // MTOM is disabled
            jaxWsProxyFactoryBean.setBindingConfig(soapBindingConfiguration);

            jaxWsProxyFactoryBean.setServiceClass(DsrCallbackInterface.class);
            jaxWsProxyFactoryBean.setAddress(callbackEndpoint.getUrl()); // Inject the EndPoint URL

            List<Feature> featureList = jaxWsProxyFactoryBean.getFeatures();
            // The interface requires WS-Addressing, so the feature is added to the factory's
            // existing list before create() is called.
            featureList.add(new WSAddressingFeature());
            jaxWsProxyFactoryBean.setFeatures(featureList);

            DsrCallbackInterface dsrCallbackInterface = (DsrCallbackInterface) jaxWsProxyFactoryBean.create();
            // TLS setup happens only when the protocol is exactly "https". A malformed URL counts
            // as not https, so its proxy is returned without conduit configuration.
            if (isUrlHttps(callbackEndpoint.getUrl())) {
                configureSSLOnTheClient(dsrCallbackInterface);
            }
            return dsrCallbackInterface;
        } else {
            throw new IllegalArgumentException("Null CallbackEndpoint");
        }
    }


    /**
     * Returns false instead of throwing when the string cannot be parsed as a URL.
     */
    protected boolean isUrlHttps(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return false;
        }
        return "https".equals(url.getProtocol());
    }


    /**
     * Returns the host part of the URL, or an empty string when the URL is malformed.
     */
    protected String getUrlHost(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return "";
        }
        return url.getHost();
    }


    private void configureSSLOnTheClient(DsrCallbackInterface dsrCallbackInterface) {

        // ClientProxy.getClient only works on a proxy produced by the CXF factory, and the cast
        // assumes an HTTP transport.
        Client client = ClientProxy.getClient(dsrCallbackInterface);

        HTTPConduit httpConduit = (HTTPConduit) client.getConduit();

        HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
        // CXF reads this value in milliseconds, so 36000 is 36 seconds.
        httpClientPolicy.setConnectionTimeout(36000);
        httpClientPolicy.setAllowChunking(false);
        httpConduit.setClient(httpClientPolicy);

        try {
            TLSClientParameters tlsParams = new TLSClientParameters();
            tlsParams.setDisableCNCheck(false);

            // Falls back to a "jks" keystore named "serviceKeystore.jks" when the properties are
            // absent.
            final String instanceType = dsrProperties.getProperty("org.apache.ws.security.crypto.merlin.keystore.type", "jks");
            final String fileName = dsrProperties.getProperty("org.apache.ws.security.crypto.merlin.file", "serviceKeystore.jks");
            final KeyStore keyStore = KeyStore.getInstance(instanceType);

				// A value ending in "==" is treated as encrypted and decrypted first; any other
				// value is used as given.
				String trustpass = dsrProperties.getProperty(
						"dsr.ws-security.servicecertificatepassword",
						"PshgtKaq+d3+AT90CFbW8Q==");
				
				// ENCRYPTED value
				if (trustpass.endsWith("=="))
					trustpass = DSREncryptionCommonUtils.decrypt(trustpass);
            
            // If neither the file nor the classpath resource exists, the stream is null, and
            // KeyStore.load with a null stream sets up an empty keystore instead of failing.
            try (InputStream certStream = getCertInputStream(fileName)) {
                keyStore.load(certStream, trustpass.toCharArray());
            }

            // Defaults to false, so trust comes from the loaded keystore's certificates rather
            // than the JVM default trust store.
            final boolean trustSelfSigned = dsrProperties.getBoolean("dsr.callback.ssl.trustselfsigned", false);

            if(trustSelfSigned){
                TrustManager trustAllTrustManager[] = new TrustManager[]{
                        new TrustAllX509TrustManager()
                };
                tlsParams.setTrustManagers(trustAllTrustManager);
            }else{
                // configure trust to only trust the keystore
                final TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

                trustFactory.init(keyStore); //only trusts keystore

                final TrustManager[] cleverTrustManagers = trustFactory.getTrustManagers();
                tlsParams.setTrustManagers(cleverTrustManagers);
            }

            final KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The private keys are unlocked with the same password as the keystore. A key
            // protected by a different password makes init throw a GeneralSecurityException, which
            // is wrapped below.
            keyFactory.init(keyStore, trustpass.toCharArray());
            final KeyManager[] km = keyFactory.getKeyManagers();

            tlsParams.setKeyManagers(km);

            tlsParams.setDisableCNCheck(false);

            // The settings take effect only at this point, after all key and trust managers have
            // been set.
            httpConduit.setTlsClientParameters(tlsParams); // Setting the configured tlsParams

            String paswd = "";
            String userName = "";


            if(!"".equals(userName)) {
                addUsernamePasswordToConduit(httpConduit, userName, paswd);
            }

        }catch (GeneralSecurityException gse) {
			// Both failure kinds are logged and rethrown as SecurityConfigurationException, so a
			// bad keystore makes proxy creation fail for https endpoints.
			LOGGER.warn("Callback SSL configuration failed: " + gse.getCause());
        	throw new SecurityConfigurationException(gse);
        	
		} catch (IOException ioe) {
			LOGGER.warn("Callback SSL configuration failed: " + ioe.getCause());
        	throw new SecurityConfigurationException(ioe);
		}

    }

    /**
     * Stores the credentials in the conduit's authorization policy and installs a supplier that
     * answers Basic authentication challenges.
     */
    private void addUsernamePasswordToConduit(HTTPConduit httpConduit, final String userName, final String password
    ) {
        httpConduit.getAuthorization().setUserName(userName);
        httpConduit.getAuthorization().setPassword(password);

        httpConduit.setAuthSupplier(new DefaultBasicAuthSupplier());
    }

    /**
     * Treats the name as a filesystem path first. On failure it logs a warning and loads the same
     * name as a classpath resource, which returns null when that resource is absent.
     */
    private InputStream getCertInputStream(String fileName) {

        try {
            return new FileInputStream(fileName);
        } catch (IOException e) {
            LOGGER.warn("Error while reading file: {}", e);

            // fall back to the classpath when the file is not available
        }
        return this.getClass().getClassLoader().getResourceAsStream(fileName);
    }
}
