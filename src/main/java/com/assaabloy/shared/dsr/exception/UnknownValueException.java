/*
 * Unchecked exception keeping the offending value apart from the message, as for an unknown access
 * point type id.
 */
package com.assaabloy.shared.dsr.exception;

public class UnknownValueException extends RuntimeException {

    private final String value;

    public UnknownValueException(String value, String message) {
        super(message);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
