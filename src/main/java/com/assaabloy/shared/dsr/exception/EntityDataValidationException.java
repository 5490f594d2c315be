/*
 * EntityException with a caller-supplied message, keeping the entity type and identity for
 * handlers.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.external.EntityType;

public class EntityDataValidationException extends EntityException {

    public EntityDataValidationException(EntityType entityType, String identity, String message) {
        super(entityType, identity, message);
    }
}
