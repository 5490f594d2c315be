/*
 * Unchecked message-only exception, base of three subclasses in this package.
 */
package com.assaabloy.shared.dsr.exception;

public class DoorCommunicationException extends RuntimeException {

    public DoorCommunicationException(String message) {
        super(message);
    }
}
