/*
 * Unchecked exception carrying only a message; no cause is kept.
 */
package com.assaabloy.shared.dsr.exception;

public class DeviceSpecificCommandValidationException extends RuntimeException {

    public DeviceSpecificCommandValidationException(String message) {
        super(message);
    }
}
