/*
 * Unchecked exception carrying only a message; throwers need no throws clause.
 */
package com.assaabloy.shared.dsr.exception;

public class AccessPointIsBusyException extends RuntimeException {

    public AccessPointIsBusyException(String message) {
        super(message);
    }
}
