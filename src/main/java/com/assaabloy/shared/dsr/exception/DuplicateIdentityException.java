/*
 * EntityException recording the entity type and identity, both named in a "Duplicate identity"
 * message.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.external.EntityType;

public class DuplicateIdentityException extends EntityException {

    public DuplicateIdentityException(EntityType entityType, String identity) {
        super(entityType, identity, "Duplicate identity of " + entityType + ": " + identity);
    }
}
