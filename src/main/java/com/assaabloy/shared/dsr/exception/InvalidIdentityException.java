/*
 * EntityException with a null entity type; the identity appears in the message, and a cause can be
 * wrapped.
 */
package com.assaabloy.shared.dsr.exception;

public class InvalidIdentityException extends EntityException {

    public InvalidIdentityException(String identity) {
        this(identity, null);
    }

    public InvalidIdentityException(String identity, Throwable cause) {
        super(null, identity, "Invalid identity: " + identity, cause);
    }
}
