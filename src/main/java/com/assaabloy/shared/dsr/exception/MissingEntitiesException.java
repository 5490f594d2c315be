/*
 * Unchecked exception carrying only a caller-supplied message.
 */
package com.assaabloy.shared.dsr.exception;

public class MissingEntitiesException extends RuntimeException {

    public MissingEntitiesException(String message) {
        super(message);
    }
}
