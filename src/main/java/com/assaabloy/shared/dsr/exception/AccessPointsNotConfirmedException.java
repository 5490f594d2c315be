/*
 * Unchecked exception holding an entity type and a list of identities, both also written into the
 * message. The list is kept by reference, so later changes by the caller show through
 * getIdentities.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.external.EntityType;

import java.util.List;

public class AccessPointsNotConfirmedException extends RuntimeException {

    private final EntityType entityType;
    private final List<String> identities;

    public AccessPointsNotConfirmedException(EntityType entityType, List<String> identities) {
        super("Access points not confirmed, of " + entityType + ": " + identities);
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
