/*
 * Unchecked exception carrying only a message text.
 */
package com.assaabloy.shared.dsr.exception;

public class RadioFirmwareException extends RuntimeException {

    public RadioFirmwareException(String message) {
        super(message);
    }
}
