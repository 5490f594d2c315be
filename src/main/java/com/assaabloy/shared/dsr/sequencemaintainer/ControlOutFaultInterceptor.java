/*
 * Acts as an outbound CXF SOAP interceptor that returns a sequential call's semaphore permit when
 * its reply is a fault. It recovers the operation name from the outbound fault action. It releases
 * the permit only if ControlInInterceptor recorded that name.
 */
package com.assaabloy.shared.dsr.sequencemaintainer;

import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.SequentialWSCall;
import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.ServiceSemaphore;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.ws.addressing.AddressingProperties;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ControlOutFaultInterceptor extends AbstractSoapInterceptor {

	private static final Logger LOGGER = LogManager.getLogger(ControlOutFaultInterceptor.class);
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

	public ControlOutFaultInterceptor() {
		super("user-protocol");
	}



	@Override
	public void handleMessage(SoapMessage soapMessage) throws Fault {
		AddressingProperties addressingProperties = (AddressingProperties) soapMessage
				.get("javax.xml.ws.addressing.context.outbound");

		String wsCallRequest = addressingProperties.getAction().getValue();
		final char slash = '/';
		// Finds the position of the first "Fault" in the action; the operation name ends one
		// character before it.
		final int subStringLastPoint = StringUtils.ordinalIndexOf(wsCallRequest, "Fault", 1);
		if (subStringLastPoint < 0) {
			return; // a fault raised before the operation was known, such as DSR Busy, holds no permit
		}
		final String subStringWSCall = wsCallRequest.substring(0, subStringLastPoint-1);
		final int lastIndexOfSlash = subStringWSCall.lastIndexOf(slash);
		// For example, with "ns/Svc/Foo/Fault/X", "Fault" is at 11 and the prefix up to 10 is
		// "ns/Svc/Foo". Its last slash is at 6, so characters 7 to 10 give "FOO".
		String wsCall = subStringWSCall.substring(lastIndexOfSlash + 1, subStringLastPoint-1).toUpperCase();
		
			// Only names recorded on acquire are released, so calls that passed without a permit
			// never release one; the name leaves the set before the permit is returned.
			if (serviceSemaphore.getWsCalls().contains(wsCall)) {
				LOGGER.debug("Release wsCall: " + wsCall);
				serviceSemaphore.removeWsCallInSet(wsCall);
				serviceSemaphore.release(SequentialWSCall.valueOf(wsCall).wsCallValue());
			}
		
	}
}
