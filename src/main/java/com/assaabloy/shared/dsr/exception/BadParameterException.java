/*
 * Unchecked exception carrying only a caller-supplied message text.
 */
package com.assaabloy.shared.dsr.exception;

public class BadParameterException extends RuntimeException {

    public BadParameterException(String message) {
        super(message);
    }
}
