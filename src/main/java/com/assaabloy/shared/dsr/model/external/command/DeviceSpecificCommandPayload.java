/*
 * Carries an arbitrary XML payload for a device command.
 */
package com.assaabloy.shared.dsr.model.external.command;

import javax.xml.bind.annotation.XmlAnyElement;

public class DeviceSpecificCommandPayload {

    private Object any;

    /**
     * lax lets JAXB turn known elements into bound objects; others stay DOM elements.
     */
    @XmlAnyElement(lax = true)
    public Object getAny() {
        return any;
    }

    public void setAny(Object any) {
        this.any = any;
    }
}
