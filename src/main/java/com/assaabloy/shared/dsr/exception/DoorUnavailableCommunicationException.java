/*
 * Subclass of DoorCommunicationException, so handlers of that type also catch it.
 */
package com.assaabloy.shared.dsr.exception;

public class DoorUnavailableCommunicationException extends DoorCommunicationException {

    public DoorUnavailableCommunicationException(String message) {
        super(message);
    }
}
