/*
 * Unchecked exception carrying only a message; no cause is recorded.
 */
package com.assaabloy.shared.dsr.exception;

public class KeyChangeFailureException extends RuntimeException {

    public KeyChangeFailureException(String message) {
        super(message);
    }
}
