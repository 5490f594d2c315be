/*
 * Acts as a JAX-WS client service for the audit web service. The static block resolves a default
 * WSDL URL once, and each constructor passes either that URL or the caller's URL and service name
 * to javax.xml.ws.Service. The getters return proxies typed as AuditWebServiceSoap that are bound
 * to one of two port names. A caller builds a service, picks a port, then invokes find on the
 * returned proxy.
 */
package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "AuditWebService",
        wsdlLocation = "file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/AuditWebService.wsdl",
        targetNamespace = "http://medeco.com/xtIntegratorServices")
public class AuditWebService
        extends Service {

    /**
     * Default WSDL location, set once by the static block below; it is null if the URL could not
     * be built.
     */
    public final static URL WSDL_LOCATION;

    /**
     * Qualified service name used by every constructor that takes no serviceName argument.
     */
    public final static QName SERVICE = new QName("http://medeco.com/xtIntegratorServices", "AuditWebService");
    /**
     * Port name that getAuditWebServiceSoap passes to getPort.
     */
    public final static QName AuditWebServiceSoap = new QName("http://medeco.com/xtIntegratorServices", "AuditWebServiceSoap");
    /**
     * Port name that getAuditWebServiceSoap12 passes to getPort.
     */
    public final static QName AuditWebServiceSoap12 = new QName("http://medeco.com/xtIntegratorServices", "AuditWebServiceSoap12");

    static {
        URL url = null;
        try {
            url = new URL("file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/AuditWebService.wsdl");
        } catch (MalformedURLException e) {
            // A malformed URL is only printed to stderr and leaves WSDL_LOCATION null, which the
            // constructors without a URL then pass on to Service.
            System.err.println("Can not initialize the default wsdl from file:/E:/Softwares/Jenkins/workspace/DSR%20Server%20-%20Git%20Branch%208/dsr/dsr.integrationpoint/src/main/resources/AuditWebService.wsdl");

        }
        WSDL_LOCATION = url;
    }

    /**
     * Uses the caller's WSDL but keeps the default SERVICE name; use the two-argument form when
     * that WSDL names the service differently.
     */
    public AuditWebService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public AuditWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AuditWebService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public AuditWebService(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public AuditWebService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public AuditWebService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }


    /**
     * @return returns AuditWebServiceSoap
     */
    @WebEndpoint(name = "AuditWebServiceSoap")
    public AuditWebServiceSoap getAuditWebServiceSoap() {
        return super.getPort(AuditWebServiceSoap, AuditWebServiceSoap.class);
    }

    /**
     * @param features A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns AuditWebServiceSoap
     */
    @WebEndpoint(name = "AuditWebServiceSoap")
    public AuditWebServiceSoap getAuditWebServiceSoap(WebServiceFeature... features) {
        return super.getPort(AuditWebServiceSoap, AuditWebServiceSoap.class, features);
    }


    /**
     * @return returns AuditWebServiceSoap
     */
    @WebEndpoint(name = "AuditWebServiceSoap12")
    public AuditWebServiceSoap getAuditWebServiceSoap12() {
        // Both port getters return the same interface type and differ only in the port QName, so
        // the caller chooses the binding by which getter it calls.
        return super.getPort(AuditWebServiceSoap12, AuditWebServiceSoap.class);
    }

    /**
     * @param features A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns AuditWebServiceSoap
     */
    @WebEndpoint(name = "AuditWebServiceSoap12")
    public AuditWebServiceSoap getAuditWebServiceSoap12(WebServiceFeature... features) {
        return super.getPort(AuditWebServiceSoap12, AuditWebServiceSoap.class, features);
    }

}
