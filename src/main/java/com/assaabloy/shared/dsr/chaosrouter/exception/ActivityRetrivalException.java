/*
 * Unchecked exception for a failed activity record lookup, carrying only a message.
 */
package com.assaabloy.shared.dsr.chaosrouter.exception;

public class ActivityRetrivalException extends RuntimeException {

    public ActivityRetrivalException(String message) {
        super(message);
    }
}
