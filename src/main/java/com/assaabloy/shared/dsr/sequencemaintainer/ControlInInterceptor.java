/*
 * Acts as an inbound CXF SOAP interceptor that admits a sequential web service call only when a
 * ServiceSemaphore permit is free. It derives the call name from the inbound WS-Addressing action
 * and tries to acquire a permit with that call's SequentialWSCall value. On success it records the
 * name in the semaphore's set, so the outbound interceptors know to release it.
 */
package com.assaabloy.shared.dsr.sequencemaintainer;

import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.SequentialWSCall;
import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.ServiceSemaphore;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.SOAPFaultBuilder;

import javax.xml.ws.soap.SOAPFaultException;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.ws.addressing.AddressingProperties;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ControlInInterceptor extends AbstractSoapInterceptor {

	private static final Logger LOGGER = LogManager.getLogger(ControlInInterceptor.class);
	private ServiceSemaphore serviceSemaphore;

	/**
	 * @return the serviceSemaphore
	 */
	public ServiceSemaphore getServiceSemaphore() {
		return serviceSemaphore;
	}

	/**
	 * @param serviceSemaphore
	 *            the serviceSemaphore to set
	 */
	public void setServiceSemaphore(ServiceSemaphore serviceSemaphore) {
		this.serviceSemaphore = serviceSemaphore;
	}

	public ControlInInterceptor() {
		super("user-protocol");
	}


	@Override
	public void handleMessage(SoapMessage message) throws Fault {
		AddressingProperties addressingProperties = (AddressingProperties) message
				.get("javax.xml.ws.addressing.context.inbound");

		// Assumes the inbound addressing properties and their action are present on the message.
		String wsCallRequest = addressingProperties.getAction().getValue();
		final int wsCallLength = wsCallRequest.length();
		final char slash = '/';
		final int lastIndexOfSlash = wsCallRequest.lastIndexOf(slash);
		// Takes the text after the last slash, minus its last seven characters; for example, an
		// action ending in "/FooRequest" yields "FOO".
		String wsCall = wsCallRequest.substring(lastIndexOfSlash + 1, wsCallLength - 7).toUpperCase();
		try {
			SequentialWSCall sequentialWSCall = SequentialWSCall.fromValue(wsCall);
			LOGGER.debug("Try Acquire wsCall: " + wsCall);
			
				// A refused permit ends the request with a SOAP fault, which escapes because the
				// catch below handles only IllegalArgumentException.
				if (!serviceSemaphore.tryAcquire(sequentialWSCall.wsCallValue())) {
					LOGGER.error("Ask to wait WSCall : " + wsCall + " DSR Busy Exception ");
					// a plain SOAP fault: before the operation is known, CXF 3 cannot write a DoorServiceRouterException
					throw new SOAPFaultException(SOAPFaultBuilder.createSoapFault("DSR Busy Exception"));
				} else {
					// Recording the name is what lets ControlOutInterceptor or
					// ControlOutFaultInterceptor release this permit later.
					serviceSemaphore.setWsCallInSet(wsCall);
				}
		} catch (IllegalArgumentException illegalArgumentException) {
			LOGGER.trace("WSCall : "+wsCall+" not to be sequential");
		}
	
	
	
	}
}
