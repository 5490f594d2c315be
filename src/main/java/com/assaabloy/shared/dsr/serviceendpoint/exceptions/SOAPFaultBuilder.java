package com.assaabloy.shared.dsr.serviceendpoint.exceptions;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * Builds a SOAPFault for the given exception.
 * 
 */
public class SOAPFaultBuilder {

    /**
     * The SOAP 1.1 "Server" fault code. Every fault built here uses it.
     */
    public static final QName FAULTCODE_SERVER = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Server");
    private static final Logger LOGGER = LogManager.getLogger(SOAPFaultBuilder.class);

    /**
     * 
     * Builds a new SOAPFault with FaultCode=FAULTCODE_SERVER and with the exception
     * message as the fault string detail.
     * 
     * @param ex The exception to build the SOAPFault for
     * @return The created SOAPFault
     */
    public static SOAPFault createSoapFault(Throwable ex) {
        // A null ex throws NullPointerException before any fault is built.
        try {

            // we might have an exception (an NPE, say) without a message: its class name is the fault string then
            if (ex.getMessage() == null) {
                // A message-less exception would otherwise give an empty fault string, so the
                // class name is used instead.
                return SOAPFactory.newInstance().createFault(ex.getClass().getName(), FAULTCODE_SERVER);
            } else {
                return SOAPFactory.newInstance().createFault(ex.getMessage(), FAULTCODE_SERVER);
            }
        } catch (SOAPException e) {
            // SOAPException is checked. It is logged and rethrown unchecked so callers need no
            // throws clause.
            LOGGER.error("Failed to create SOAP fault", e);
            throw new RuntimeException("Failed to create SOAP fault", e);
        }
    }

    /**
     * 
     * Builds a new SOAPFault with the given faultString and FaultCode=FAULTCODE_SERVER.
     * 
     * @param message
     *            fault message
     * @return The created SOAPFault
     */
    public static SOAPFault createSoapFault(String message) {
        try {
            // The message is passed unchanged. No fallback is applied for null, unlike the
            // Throwable overload.
            return SOAPFactory.newInstance().createFault(message, FAULTCODE_SERVER);
        } catch (SOAPException e) {
            LOGGER.error("Failed to create SOAP fault", e);
            throw new RuntimeException("Failed to create SOAP fault", e);
        }
    }
}
