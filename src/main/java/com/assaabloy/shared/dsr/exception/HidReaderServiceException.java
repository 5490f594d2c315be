/*
 * Unchecked exception whose single piece of state is its message.
 */
package com.assaabloy.shared.dsr.exception;

public class HidReaderServiceException extends RuntimeException {

    public HidReaderServiceException(String message) {
        super(message);
    }
}
