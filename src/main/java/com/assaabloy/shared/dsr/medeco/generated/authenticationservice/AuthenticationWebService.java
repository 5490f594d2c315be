/*
 * Client-side JAX-WS service object that loads the service description from a WSDL and hands out
 * proxies implementing AuthenticationWebServiceSoap. The static block resolves a default WSDL URL
 * once, at class load. The no-argument and features-only constructors use that default together
 * with SERVICE, while the other constructors take the caller's location and optionally a different
 * service name. Each getter passes one of two port QNames to getPort, so both return the same
 * interface bound to a different endpoint in the WSDL.
 */
package com.assaabloy.shared.dsr.medeco.generated.authenticationservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AuthenticationWebService", 
                  wsdlLocation = "file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/AuthenticationWebService.wsdl",
                  targetNamespace = "http://medeco.com/xtIntegratorServices") 
public class AuthenticationWebService extends Service {

	/**
	 * Default WSDL URL, set only by the static block below; it stays null if the string cannot be
	 * parsed, and the default constructors then pass that null to Service.
	 */
	public final static URL WSDL_LOCATION;

	/**
	 * Must match the service name declared in the WSDL, or the Service constructor cannot find the
	 * service.
	 */
	public final static QName SERVICE = new QName("http://medeco.com/xtIntegratorServices", "AuthenticationWebService");
	/**
	 * Port names passed to getPort to choose which WSDL endpoint the returned proxy talks to.
	 */
	public final static QName AuthenticationWebServiceSoap12 = new QName("http://medeco.com/xtIntegratorServices", "AuthenticationWebServiceSoap12");
	public final static QName AuthenticationWebServiceSoap = new QName("http://medeco.com/xtIntegratorServices", "AuthenticationWebServiceSoap");
	static {
		// Starting at null lets the final field be assigned exactly once, on both the success and
		// the failure path.
		URL url = null;
		try {
			url = new URL("file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/AuthenticationWebService.wsdl");
		} catch (MalformedURLException e) {
			// A parse failure is only printed, not rethrown, so class loading still completes with
			// a null default location.
			System.err.println("Can not initialize the default wsdl from file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/AuthenticationWebService.wsdl");
		}
		WSDL_LOCATION = url;
	}

	/**
	 * Uses the caller's WSDL with the fixed service name, for deployments where the default file
	 * location does not exist.
	 */
	public AuthenticationWebService(URL wsdlLocation) {
		super(wsdlLocation, SERVICE);
	}

	public AuthenticationWebService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public AuthenticationWebService() {
		super(WSDL_LOCATION, SERVICE);
	}
    
	/**
	 * Features here configure the service object rather than a single proxy.
	 */
	public AuthenticationWebService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public AuthenticationWebService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public AuthenticationWebService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }


    /**
     *
     * @return
     *     returns AuthenticationWebServiceSoap
     */
    @WebEndpoint(name = "AuthenticationWebServiceSoap12")
    public AuthenticationWebServiceSoap getAuthenticationWebServiceSoap12() {
        // The proxy takes its address and binding from this port's entry in the loaded WSDL.
        return super.getPort(AuthenticationWebServiceSoap12, AuthenticationWebServiceSoap.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AuthenticationWebServiceSoap
     */
    @WebEndpoint(name = "AuthenticationWebServiceSoap12")
    public AuthenticationWebServiceSoap getAuthenticationWebServiceSoap12(WebServiceFeature... features) {
        // These features apply only to the proxy returned by this call; others keep their
        // defaults.
        return super.getPort(AuthenticationWebServiceSoap12, AuthenticationWebServiceSoap.class, features);
    }


    /**
     *
     * @return
     *     returns AuthenticationWebServiceSoap
     */
    @WebEndpoint(name = "AuthenticationWebServiceSoap")
    public AuthenticationWebServiceSoap getAuthenticationWebServiceSoap() {
        // Same interface as the getter above, bound to the other port.
        return super.getPort(AuthenticationWebServiceSoap, AuthenticationWebServiceSoap.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns AuthenticationWebServiceSoap
     */
    @WebEndpoint(name = "AuthenticationWebServiceSoap")
    public AuthenticationWebServiceSoap getAuthenticationWebServiceSoap(WebServiceFeature... features) {
        return super.getPort(AuthenticationWebServiceSoap, AuthenticationWebServiceSoap.class, features);
    }

}
