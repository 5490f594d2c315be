/*
 * Declares the single remote operation of the audit service: find takes an AuditContext and
 * returns an AuditCollectionDto, while JAX-WS wraps the argument in a Find element and unwraps the
 * FindResult child of FindResponse.
 */
package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://medeco.com/xtIntegratorServices", name = "AuditWebServiceSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface AuditWebServiceSoap {

    // The action value is sent as the SOAP action, and the wrapper class names must match the Find
    // and FindResponse classes in this package for marshalling to work.
    @WebMethod(operationName = "Find", action = "http://medeco.com/xtIntegratorServices/Find")
    @RequestWrapper(localName = "Find", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.auditservice.Find")
    @ResponseWrapper(localName = "FindResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.auditservice.FindResponse")
    @WebResult(name = "FindResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    public AuditCollectionDto find(
            @WebParam(name = "context", targetNamespace = "http://medeco.com/xtIntegratorServices")
                    AuditContext context
    );
}
