/*
 * Unchecked exception carrying only a message, with no cause.
 */
package com.assaabloy.shared.dsr.exception;

public class CommandTimeoutException extends RuntimeException {

    public CommandTimeoutException(String message) {
        super(message);
    }
}
