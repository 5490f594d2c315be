/*
 * Holds one entity type together with the ids of its orphaned entities. It is a plain bean with a
 * no-argument constructor and setters, so a serializer can fill it in, and the ids list is created
 * on first read if none was set.
 */
package com.assaabloy.shared.dsr.chaosrouter.response;

import com.assaabloy.shared.dsr.model.external.EntityType;

import java.util.ArrayList;
import java.util.List;

/** Report of orphaned entities of one type that were deleted. */
public class OrphanedEntities {

    private EntityType entityType;
    private List<String> ids;

    public OrphanedEntities() {
    }

    public OrphanedEntities(EntityType entityType, List<String> ids) {
        this.entityType = entityType;
        this.ids = ids;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    /**
     * Never returns null. When no list was set, an empty ArrayList is created, stored and
     * returned, so callers can add ids to the returned list directly.
     */
    public List<String> getIds() {
        if (ids == null) {
            ids = new ArrayList<>();
        }
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
