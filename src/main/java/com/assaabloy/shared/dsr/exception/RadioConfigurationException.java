/*
 * Unchecked exception carrying only a message, with no cause.
 */
package com.assaabloy.shared.dsr.exception;

public class RadioConfigurationException extends RuntimeException {

    public RadioConfigurationException(String message) {
        super(message);
    }
}
