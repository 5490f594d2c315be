/*
 * Subclass of DoorCommunicationException; parent handlers catch it as well.
 */
package com.assaabloy.shared.dsr.exception;

public class UnrecoverableDoorCommunicationException extends DoorCommunicationException {

    public UnrecoverableDoorCommunicationException(String message) {
        super(message);
    }
}
