/*
 * Unchecked exception whose only state is the message passed to it.
 */
package com.assaabloy.shared.dsr.exception;

public class PurgeAccessPointCommandQueueFailureException extends RuntimeException {

    public PurgeAccessPointCommandQueueFailureException(String message) {
        super(message);
    }
}
