/*
 * Unchecked base exception carrying an entity type and an identity beside its message. The
 * three-argument constructor delegates with a null cause. Subclasses such as
 * InvalidIdentityException pass a null entity type, so getEntityType may return null.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.external.EntityType;

public class EntityException extends RuntimeException {

    private final EntityType entityType;
    private final String identity;

    public EntityException(EntityType entityType, String identity, String message) {
        this(entityType, identity, message, null);
    }

    public EntityException(EntityType entityType, String identity, String message, Throwable cause) {
        super(message, cause);
        this.entityType = entityType;
        this.identity = identity;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public String getIdentity() {
        return identity;
    }
}
