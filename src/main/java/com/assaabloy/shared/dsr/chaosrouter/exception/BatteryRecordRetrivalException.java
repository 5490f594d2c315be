/*
 * Unchecked exception for a failed battery record lookup, carrying only a message.
 */
package com.assaabloy.shared.dsr.chaosrouter.exception;

public class BatteryRecordRetrivalException extends RuntimeException {

    public BatteryRecordRetrivalException(String message) {
        super(message);
    }
}
