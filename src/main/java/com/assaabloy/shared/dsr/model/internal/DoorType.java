/*
 * An immutable door type made of an id, a display name and a cylinder flag. Equality covers the
 * type id only, so two types with the same id but different display names or flags are equal.
 */
package com.assaabloy.shared.dsr.model.internal;

import java.util.Objects;

// A type of door (access point type); identified by its type id.
public class DoorType {

    private final String doorTypeId;
    private final String displayName;
    private final boolean doorTypeMedecoCylinder;

    public DoorType(String doorTypeId, String displayName, boolean doorTypeMedecoCylinder) {
        this.doorTypeId = doorTypeId;
        this.displayName = displayName;
        this.doorTypeMedecoCylinder = doorTypeMedecoCylinder;
    }

    public String getDoorTypeId() {
        return doorTypeId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isDoorTypeMedecoCylinder() {
        return doorTypeMedecoCylinder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoorType)) {
            return false;
        }
        // Unlike Door, two types with null ids are equal here, because Objects.equals treats two
        // nulls as equal.
        return Objects.equals(doorTypeId, ((DoorType) o).doorTypeId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(doorTypeId);
    }
}
