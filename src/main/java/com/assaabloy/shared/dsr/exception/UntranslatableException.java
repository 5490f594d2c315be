/*
 * Unchecked exception built from a message, a cause or both, so a wrapped failure keeps its stack
 * trace.
 */
package com.assaabloy.shared.dsr.exception;

public class UntranslatableException extends RuntimeException {

    public UntranslatableException(String message) {
        super(message);
    }
    
    public UntranslatableException(Throwable cause) {
        super(cause);
    }
    
    public UntranslatableException(String message, Throwable cause) {
        super(message, cause);
    }
}
