/*
 * Unchecked exception whose sole state is the message passed in.
 */
package com.assaabloy.shared.dsr.exception;

public class ChangeSerialNumberException extends RuntimeException {

    public ChangeSerialNumberException(String message) {
        super(message);
    }
}
