/*
 * Acts as an outbound CXF SOAP interceptor that returns a sequential call's semaphore permit when
 * its normal reply goes out, pairing with ControlInInterceptor's acquire.
 */
package com.assaabloy.shared.dsr.sequencemaintainer;

import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.SequentialWSCall;
import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.ServiceSemaphore;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.ws.addressing.AddressingProperties;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ControlOutInterceptor extends AbstractSoapInterceptor {

	private static final Logger LOGGER = LogManager.getLogger(ControlOutInterceptor.class);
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

	public ControlOutInterceptor() {
		super("user-protocol");
	}



	@Override
	public void handleMessage(SoapMessage soapMessage) throws Fault {
		AddressingProperties addressingProperties = (AddressingProperties) soapMessage
				.get("javax.xml.ws.addressing.context.outbound");

		String wsCallRequest = addressingProperties.getAction().getValue();
		final int wsCallLength = wsCallRequest.length();
		final char slash = '/';
		final int lastIndexOfSlash = wsCallRequest.lastIndexOf(slash);
		// Drops the last eight characters after the final slash; for example, "/FooResponse"
		// yields "FOO", the same name ControlInInterceptor derives from "/FooRequest".
		String wsCall = wsCallRequest.substring(lastIndexOfSlash + 1, wsCallLength - 8).toUpperCase();
	
		// Only names that ControlInInterceptor recorded after granting a permit are released, and
		// the name is taken out of the set along with the permit.
		if (serviceSemaphore.getWsCalls().contains(wsCall)) {
			LOGGER.debug("Release wsCall: " + wsCall);
			serviceSemaphore.removeWsCallInSet(wsCall);
			serviceSemaphore.release(SequentialWSCall.valueOf(wsCall).wsCallValue());
		}
	

	}
}
