/*
 * Unchecked exception carrying only a message and no cause.
 */
package com.assaabloy.shared.dsr.exception;

public class FirmwareException extends RuntimeException {

    public FirmwareException(String message) {
        super(message);
    }
}
