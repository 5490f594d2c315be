/*
 * Subclass of DoorCommunicationException; catching the parent catches this too.
 */
package com.assaabloy.shared.dsr.exception;

public class DoorUnrecoverableErrorCommunicationException extends DoorCommunicationException {

    public DoorUnrecoverableErrorCommunicationException(String message) {
        super(message);
    }
}
