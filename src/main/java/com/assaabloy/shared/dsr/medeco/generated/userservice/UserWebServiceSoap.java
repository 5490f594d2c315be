package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Service endpoint interface shared by both ports. Each method maps to a SOAP operation through
 * its operationName and action. Each method's arguments are wrapped in the RequestWrapper class,
 * and its result is unwrapped from the ResponseWrapper class. Renaming a wrapper class, or an
 * element or namespace in these annotations, breaks the mapping to the WSDL messages. The id
 * parameters are primitive int, so they cannot be null. ObjectFactory is listed so JAXB also loads
 * the types it creates.
 */
@WebService(targetNamespace = "http://medeco.com/xtIntegratorServices", name = "UserWebServiceSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface UserWebServiceSoap {


    /**
     * <p>Create in API.UserWebService</p><!--DOCO START--><h1><em>Overview</em></h1><div class="toc-sidebar"></div><p></p>
	<p>Description: this will create a Medeco user.</p>
	<h1><em>Version:</em></h1>
	<table>
		<tr>
			<td class="columnFormat"><b>Web Service Version</b></td>
			<td><i>User Web Services</i></td>
		</tr>
		<tr>
			<td><b>Bindings</b></td>
			<td><i>First WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.1 envelope. This sends the data as text, which is more efficient than the default encoding option.<br/>
					Second WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.2 envelope. This sends the data as text, which is more efficient than the default encoding option.
				</i></td>
		</tr>
		<tr>
			<td><b>WSDL Data Type</b></td>
			<td><i>Literal</i></td>
		</tr>
	</table>
	<br/>
	<!--DOCO END-->
     */
    @WebMethod(operationName = "CreateKeyHolder", action = "http://medeco.com/xtIntegratorServices/CreateKeyHolder")
    @RequestWrapper(localName = "CreateKeyHolder", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.CreateKeyHolder")
    @ResponseWrapper(localName = "CreateKeyHolderResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.CreateKeyHolderResponse")
    @WebResult(name = "CreateKeyHolderResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    public UserDto createKeyHolder(
        @WebParam(name = "context", targetNamespace = "http://medeco.com/xtIntegratorServices")
        com.assaabloy.shared.dsr.medeco.generated.userservice.UserContext context
    );

    /**
     * <p>Edit in API.UserWebService</p><!--DOCO START--><h1><em>Overview</em></h1><div class="toc-sidebar"></div><p></p>
	<p>Description: this will update a Medeco user.</p>
	<h1><em>Version:</em></h1>
	<table>
		<tr>
			<td class="columnFormat"><b>Web Service Version</b></td>
			<td><i>User Web Services</i></td>
		</tr>
		<tr>
			<td><b>Bindings</b></td>
			<td><i>First WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.1 envelope. This sends the data as text, which is more efficient than the default encoding option.<br/>
					Second WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.2 envelope. This sends the data as text, which is more efficient than the default encoding option.
				</i></td>
		</tr>
		<tr>
			<td><b>WSDL Data Type</b></td>
			<td><i>Literal</i></td>
		</tr>
	</table>
	<br/>
	<!--DOCO END-->
     */
    @WebMethod(operationName = "EditKeyHolder", action = "http://medeco.com/xtIntegratorServices/EditKeyHolder")
    @RequestWrapper(localName = "EditKeyHolder", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.EditKeyHolder")
    @ResponseWrapper(localName = "EditKeyHolderResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.EditKeyHolderResponse")
    @WebResult(name = "EditKeyHolderResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    public StatusResponse editKeyHolder(
        @WebParam(name = "id", targetNamespace = "http://medeco.com/xtIntegratorServices")
        int id,
        @WebParam(name = "context", targetNamespace = "http://medeco.com/xtIntegratorServices")
        com.assaabloy.shared.dsr.medeco.generated.userservice.UserContext context
    );

    /**
     * <p>Delete in API.UserWebService</p><!--DOCO START--><h1><em>Overview</em></h1><div class="toc-sidebar"></div><p></p>
	<p>Description: this will delete a Medeco user.</p>
	<h1><em>Version:</em></h1>
	<table>
		<tr>
			<td class="columnFormat"><b>Web Service Version</b></td>
			<td><i>User Web Services</i></td>
		</tr>
		<tr>
			<td><b>Bindings</b></td>
			<td><i>First WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.1 envelope. This sends the data as text, which is more efficient than the default encoding option.<br/>
					Second WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.2 envelope. This sends the data as text, which is more efficient than the default encoding option.
				</i></td>
		</tr>
		<tr>
			<td><b>WSDL Data Type</b></td>
			<td><i>Literal</i></td>
		</tr>
	</table>
	<br/>
	<!--DOCO END-->
     */
    @WebMethod(operationName = "Delete", action = "http://medeco.com/xtIntegratorServices/Delete")
    @RequestWrapper(localName = "Delete", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.Delete")
    @ResponseWrapper(localName = "DeleteResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.DeleteResponse")
    @WebResult(name = "DeleteResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    public StatusResponse delete(
        @WebParam(name = "id", targetNamespace = "http://medeco.com/xtIntegratorServices")
        int id
    );

    /**
     * <p>Find in API.UserWebService</p><!--DOCO START--><h1><em>Overview</em></h1><div class="toc-sidebar"></div><p></p>
	<p>Description: get all users for the current organization.</p>
	<h1><em>Version:</em></h1>
	<table>
		<tr>
			<td class="columnFormat"><b>Web Service Version</b></td>
			<td><i>User Web Services</i></td>
		</tr>
		<tr>
			<td><b>Bindings</b></td>
			<td><i>First WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.1 envelope. This sends the data as text, which is more efficient than the default encoding option.<br/>
					Second WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.2 envelope. This sends the data as text, which is more efficient than the default encoding option.
				</i></td>
		</tr>
		<tr>
			<td><b>WSDL Data Type</b></td>
			<td><i>Literal</i></td>
		</tr>
	</table>
	<br/>
	<!--DOCO END-->
     */
    @WebMethod(operationName = "Find", action = "http://medeco.com/xtIntegratorServices/Find")
    @RequestWrapper(localName = "Find", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.Find")
    @ResponseWrapper(localName = "FindResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.FindResponse")
    @WebResult(name = "FindResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    public UserCollectionDto find(
        @WebParam(name = "context", targetNamespace = "http://medeco.com/xtIntegratorServices")
        com.assaabloy.shared.dsr.medeco.generated.userservice.UserContext context
    );

    /**
     * <p>Get By Id in API.UserWebService</p><!--DOCO START--><h1><em>Overview</em></h1><div class="toc-sidebar"></div><p></p>
	<p>Description: this will return a Medeco user.</p>
	<h1><em>Version:</em></h1>
	<table>
		<tr>
			<td class="columnFormat"><b>Web Service Version</b></td>
			<td><i>User Web Services</i></td>
		</tr>
		<tr>
			<td><b>Bindings</b></td>
			<td><i>First WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.1 envelope. This sends the data as text, which is more efficient than the default encoding option.<br/>
					Second WSDL binding for communication over SOAP/HTTP with request and response messages packaged in a SOAP v1.2 envelope. This sends the data as text, which is more efficient than the default encoding option.
				</i></td>
		</tr>
		<tr>
			<td><b>WSDL Data Type</b></td>
			<td><i>Literal</i></td>
		</tr>
	</table>
	<br/>
	<!--DOCO END-->
     */
    @WebMethod(operationName = "GetById", action = "http://medeco.com/xtIntegratorServices/GetById")
    @RequestWrapper(localName = "GetById", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.GetById")
    @ResponseWrapper(localName = "GetByIdResponse", targetNamespace = "http://medeco.com/xtIntegratorServices", className = "com.assaabloy.shared.dsr.medeco.generated.userservice.GetByIdResponse")
    @WebResult(name = "GetByIdResult", targetNamespace = "http://medeco.com/xtIntegratorServices")
    public UserDto getById(
        @WebParam(name = "id", targetNamespace = "http://medeco.com/xtIntegratorServices")
        int id
    );
}
