/*
 * Unchecked exception holding an entity type, a list of referring identities and one identity,
 * with a message from the caller. It extends RuntimeException, not EntityException, so handlers of
 * that base type do not catch it, and the list is kept by reference.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.external.EntityType;

import java.util.List;

public class InUseIdentityException extends RuntimeException {

    private final EntityType entityType;
    private final List<String> referringIdentities;
    private final String identity;

    public InUseIdentityException(EntityType entityType, List<String> referringIdentities, String identity, String message) {
        super(message);
        this.entityType = entityType;
        this.referringIdentities = referringIdentities;
        this.identity = identity;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public List<String> getReferringIdentities() {
        return referringIdentities;
    }

    public String getIdentity() {
        return identity;
    }
}
