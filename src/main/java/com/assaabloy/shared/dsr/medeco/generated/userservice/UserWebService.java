package com.assaabloy.shared.dsr.medeco.generated.userservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * JAX-WS client for the UserWebService service. Ports are looked up by QName in this target
 * namespace, so SERVICE and the port names below must match the WSDL exactly.
 */
@WebServiceClient(name = "UserWebService", 
                  wsdlLocation = "file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/UserWebService.wsdl",
                  targetNamespace = "http://medeco.com/xtIntegratorServices") 
public class UserWebService extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://medeco.com/xtIntegratorServices", "UserWebService");
    public final static QName UserWebServiceSoap12 = new QName("http://medeco.com/xtIntegratorServices", "UserWebServiceSoap12");
    /**
     * Both port names resolve to the same UserWebServiceSoap interface; only the name passed to
     * getPort decides which binding the proxy uses.
     */
    public final static QName UserWebServiceSoap = new QName("http://medeco.com/xtIntegratorServices", "UserWebServiceSoap");
    static {
        // A parse failure only prints a message, leaving WSDL_LOCATION null. The constructors that
        // take no URL then hand null to Service.
        URL url = null;
        try {
            // A file URL is read on the machine that runs this code; to load the WSDL from
            // elsewhere, use a constructor that takes a URL.
            url = new URL("file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/UserWebService.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/UserWebService.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * The service name is fixed to SERVICE; use the two-argument form to name another service.
     */
    public UserWebService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public UserWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Depends on WSDL_LOCATION as set by the static block.
     */
    public UserWebService() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    //This constructor requires JAX-WS API 2.2. You will need to endorse the 2.2
    //API jar or re-run wsdl2java with "-frontend jaxws21" to generate JAX-WS 2.1
    //compliant code instead.
    public UserWebService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    //This constructor requires JAX-WS API 2.2. You will need to endorse the 2.2
    //API jar or re-run wsdl2java with "-frontend jaxws21" to generate JAX-WS 2.1
    //compliant code instead.
    public UserWebService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public UserWebService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns UserWebServiceSoap
     */
    @WebEndpoint(name = "UserWebServiceSoap12")
    public UserWebServiceSoap getUserWebServiceSoap12() {
        // Same proxy type as getUserWebServiceSoap; only the port QName differs.
        return super.getPort(UserWebServiceSoap12, UserWebServiceSoap.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns UserWebServiceSoap
     */
    @WebEndpoint(name = "UserWebServiceSoap12")
    public UserWebServiceSoap getUserWebServiceSoap12(WebServiceFeature... features) {
        return super.getPort(UserWebServiceSoap12, UserWebServiceSoap.class, features);
    }


    /**
     *
     * @return
     *     returns UserWebServiceSoap
     */
    @WebEndpoint(name = "UserWebServiceSoap")
    public UserWebServiceSoap getUserWebServiceSoap() {
        return super.getPort(UserWebServiceSoap, UserWebServiceSoap.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns UserWebServiceSoap
     */
    @WebEndpoint(name = "UserWebServiceSoap")
    public UserWebServiceSoap getUserWebServiceSoap(WebServiceFeature... features) {
        return super.getPort(UserWebServiceSoap, UserWebServiceSoap.class, features);
    }

}
