package com.assaabloy.shared.dsr.ws;

import org.apache.cxf.wsdl.service.factory.DefaultServiceConfiguration;
import org.apache.cxf.service.model.MessagePartInfo;

public class RequiredFieldServiceConfiguration extends DefaultServiceConfiguration {

    /**
     * Forces every wrapper part of the SOAP message body to be a REQUIRED element (minOccurs = 1).
     */
    public Long getWrapperPartMinOccurs(MessagePartInfo part) {
        // The same value for every part, so no wrapper element may be left out of a message.
        return 1L;
    }
}
