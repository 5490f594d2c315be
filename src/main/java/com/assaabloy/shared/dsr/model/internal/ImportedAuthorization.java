/*
 * Collects the ids parsed for one authorization from a bulk import. The id and schedule id are
 * fixed at construction, the use count is settable, and insertion-ordered sets of door ids, user
 * ids and authorization types grow through the add methods. Equality is by id only.
 */
package com.assaabloy.shared.dsr.model.internal;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

// An authorization read from a bulk import file: ids only.
public class ImportedAuthorization {

    private final String id;
    private final String scheduleId;
    /**
     * Defaults to 0 when the import supplies no count.
     */
    private int useCount;
    /**
     * LinkedHashSet keeps the order ids were added and drops repeats, so adding door "D1" twice
     * keeps one entry.
     */
    private final Set<String> doorIds = new LinkedHashSet<>();
    private final Set<String> userIds = new LinkedHashSet<>();
    private final Set<AuthorizationType> authorizationTypes = new LinkedHashSet<>();

    public ImportedAuthorization(String id, String scheduleId) {
        this.id = id;
        this.scheduleId = scheduleId;
    }

    public String getId() {
        return id;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public Set<String> getDoorIds() {
        return doorIds;
    }

    /**
     * Unlike addUserId, a null door id is stored as a null element.
     */
    public void addDoor(String doorId) {
        doorIds.add(doorId);
    }

    public Set<String> getUserIds() {
        return userIds;
    }

    public void addUserId(String userId) {
        // Null user ids are skipped, so a row without a user adds nothing.
        if (userId != null) {
            userIds.add(userId);
        }
    }

    public Set<AuthorizationType> getAuthorizationTypes() {
        return authorizationTypes;
    }

    public void addAuthorizationType(AuthorizationType authorizationType) {
        authorizationTypes.add(authorizationType);
    }

    /**
     * True once LIMITED_USE has been added, whatever other types are present.
     */
    public boolean hasLimitedUseAuthorizationType() {
        return authorizationTypes.contains(AuthorizationType.LIMITED_USE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImportedAuthorization)) {
            return false;
        }
        // An authorization with a null id equals only itself.
        return id != null && id.equals(((ImportedAuthorization) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
