/*
 * Unchecked exception whose message is its only state.
 */
package com.assaabloy.shared.dsr.exception;

public class UnrecoverableDsrRuntimeException extends RuntimeException {

    public UnrecoverableDsrRuntimeException(String message) {
        super(message);
    }
}
