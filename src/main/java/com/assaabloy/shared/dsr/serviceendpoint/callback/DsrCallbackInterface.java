/*
 * Declares the SOAP 1.2 contract that external services implement so they can receive log entries
 * and access point updates pushed back to them. WS-Addressing is both enabled and required, and
 * each operation carries its own action URI.
 */
package com.assaabloy.shared.dsr.serviceendpoint.callback;

import com.assaabloy.shared.dsr.model.callback.CallbackInterface;
import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.model.external.log.LogEntry;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.soap.Addressing;

/**
 * Implemented by the external service, possibly several external services.
 */
@WebService(
		targetNamespace = "http://xml.assaabloy.com/dsr/2.0", 
		name = "DsrCallbackInterface"
 )
@BindingType(javax.xml.ws.soap.SOAPBinding.SOAP12HTTP_BINDING)
@Addressing(enabled = true, required = true)
public interface DsrCallbackInterface extends CallbackInterface {

	/**
	 * One call delivers a single log entry, sent under the newEvent action URI.
	 */
	@WebMethod(
			action = "http://xml.assaabloy.com/dsr/2.0/DsrCallbackInterface/newEvent"
	)
    void newEvent(
			@WebParam(name = "logEntry")
			LogEntry logEntry);
	
	/**
	 * Sends the updated access point to the remote service under the notifyUpdated action URI.
	 */
	@WebMethod (
    		action="http://xml.assaabloy.com/dsr/2.0/DsrCallbackInterface/notifyUpdated"
    )
	void notifyUpdated(
			@WebParam(name="accessPoint")
			AccessPoint accessPoint);
}
