/*
 * Declares the client-side contract for the opening operations of a SOAP service as a JAX-WS
 * service endpoint interface. Each method maps to one named operation and SOAP action in the
 * shared namespace. JAX-WS packs the method's parameters into the named request wrapper class and
 * takes the named result element out of the response wrapper class. Delete, edit and
 * assignCylinder return only a StatusResponse, while create and getById return an OpeningDto, and
 * find returns an OpeningCollectionDto.
 */
package com.assaabloy.shared.dsr.medeco.generated.openingservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The namespace and port type name here must match the service description. Listing ObjectFactory
 * pulls every JAXB class of this package into the binding context, so the wrapper and DTO classes
 * named below can be marshalled.
 */
@WebService(targetNamespace = "http://medeco.com/xtIntegratorServices", name = "OpeningWebServiceSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface OpeningWebServiceSoap {

    // The id is sent inside a Delete element, and the status is read from DeleteResult inside
    // DeleteResponse. Because id is a primitive int, it can never be left out of the request.
    @WebMethod(operationName = "Delete", action = "http://medeco.com/xtIntegratorServices/Delete")
    @WebResult(name = "DeleteResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    @RequestWrapper(localName = "Delete", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.Delete")
    @ResponseWrapper(localName = "DeleteResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.DeleteResponse")
    public StatusResponse delete(
        @WebParam(name = "id", targetNamespace = "http://medeco.com/xtIntegratorServices")
        int id
    );

    // The context is carried in a Create element. The created opening comes back as an OpeningDto
    // from the CreateResult element.
    @WebMethod(operationName = "Create", action = "http://medeco.com/xtIntegratorServices/Create")
    @WebResult(name = "CreateResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    @RequestWrapper(localName = "Create", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.Create")
    @ResponseWrapper(localName = "CreateResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.CreateResponse")
    public OpeningDto create(
        @WebParam(name = "context", targetNamespace = "http://medeco.com/xtIntegratorServices")
        OpeningContext context
    );

    // Both arguments go into one AssignCylinder element in this order: the numeric opening id
    // first, then the cylinder serial number as a string.
    @WebMethod(operationName = "AssignCylinder", action = "http://medeco.com/xtIntegratorServices/AssignCylinder")
    @WebResult(name = "AssignCylinderResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    @RequestWrapper(localName = "AssignCylinder", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.AssignCylinder")
    @ResponseWrapper(localName = "AssignCylinderResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.AssignCylinderResponse")
    public StatusResponse assignCylinder(
        @WebParam(name = "openingId", targetNamespace = "http://medeco.com/xtIntegratorServices")
        int openingId,
        @WebParam(name = "cylinderSerialNumber", targetNamespace = "http://medeco.com/xtIntegratorServices")
        String cylinderSerialNumber
    );

    // Edit sends the id and a full OpeningContext together, but it returns only a status and not
    // the edited record. A caller that needs the resulting state must call getById afterwards.
    @WebMethod(operationName = "Edit", action = "http://medeco.com/xtIntegratorServices/Edit")
    @WebResult(name = "EditResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    @RequestWrapper(localName = "Edit", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.Edit")
    @ResponseWrapper(localName = "EditResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.EditResponse")
    public StatusResponse edit(
        @WebParam(name = "id", targetNamespace = "http://medeco.com/xtIntegratorServices")
        int id,
        @WebParam(name = "context", targetNamespace = "http://medeco.com/xtIntegratorServices")
        OpeningContext context
    );

    // Find reuses the OpeningContext type that create and edit take, here as search criteria. The
    // matches come back as a single OpeningCollectionDto read from FindResult.
    @WebMethod(operationName = "Find", action = "http://medeco.com/xtIntegratorServices/Find")
    @WebResult(name = "FindResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    @RequestWrapper(localName = "Find", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.Find")
    @ResponseWrapper(localName = "FindResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.FindResponse")
    public OpeningCollectionDto find(
        @WebParam(name = "searchContext", targetNamespace = "http://medeco.com/xtIntegratorServices")
        OpeningContext searchContext
    );

    // The same int id used by delete and edit selects the record. The result is unwrapped from
    // GetByIdResult inside GetByIdResponse.
    @WebMethod(operationName = "GetById", action = "http://medeco.com/xtIntegratorServices/GetById")
    @WebResult(name = "GetByIdResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    @RequestWrapper(localName = "GetById", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.GetById")
    @ResponseWrapper(localName = "GetByIdResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.openingservice.GetByIdResponse")
    public OpeningDto getById(
        @WebParam(name = "id", targetNamespace = "http://medeco.com/xtIntegratorServices")
        int id
    );

}
