/*
 * EntityException for one identity of a type, as thrown by AccessControllerRepository when a
 * look-up finds nothing.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.external.EntityType;

public class UnknownIdentityException extends EntityException {

    public UnknownIdentityException(EntityType entityType, String identity) {
        super(entityType, identity, "Unknown identity of " + entityType + ": " + identity);
    }
}
