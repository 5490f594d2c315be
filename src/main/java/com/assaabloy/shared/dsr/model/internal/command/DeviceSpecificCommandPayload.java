package com.assaabloy.shared.dsr.model.internal.command;

// Payload of a device specific command (an XML element as sent by the client).
public class DeviceSpecificCommandPayload {

    /**
     * The value is untyped, so callers must cast, and a wrong cast throws ClassCastException.
     */
    private Object any;

    public Object getAny() {
        return any;
    }

    public void setAny(Object any) {
        this.any = any;
    }
}
