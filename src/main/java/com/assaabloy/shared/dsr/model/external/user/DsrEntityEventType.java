/*
 * Kinds of entity change events: created, updated or deleted.
 */
package com.assaabloy.shared.dsr.model.external.user;

public enum DsrEntityEventType {

    ENTITY_CREATED,
    ENTITY_UPDATED,
    ENTITY_DELETED
}
