/*
 * Unchecked exception whose only state is its message text.
 */
package com.assaabloy.shared.dsr.exception;

public class DsrQueueRuntimeException extends RuntimeException {

    public DsrQueueRuntimeException(String message) {
        super(message);
    }
}
