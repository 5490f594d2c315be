/*
 * Unchecked exception listing several identities of one entity type, both shown in the message. It
 * is not an EntityException, which holds a single identity.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.external.EntityType;

import java.util.List;

public class UnknownIdentitiesException extends RuntimeException {

    private final EntityType entityType;
    private final List<String> identities;

    public UnknownIdentitiesException(EntityType entityType, List<String> identities) {
        super("Unknown identities of " + entityType + ": " + identities);
        this.entityType = entityType;
        this.identities = identities;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public List<String> getIdentities() {
        return identities;
    }
}
