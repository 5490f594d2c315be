/*
 * Unchecked exception that only wraps a cause, taking its message from it.
 */
package com.assaabloy.shared.dsr.exception;

public class SecurityConfigurationException extends RuntimeException {

    public SecurityConfigurationException(Throwable cause) {
        super(cause);
    }
}
