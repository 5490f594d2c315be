/*
 * Collects DayException objects under a group id in a LinkedHashSet, so each exception id appears
 * once and insertion order is kept. getDayExceptionIds flattens the set to its ids in that order,
 * and equality of groups uses only the group id.
 */
package com.assaabloy.shared.dsr.model.internal.schedule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

// A group of day exceptions; identified by id.
public class DayExceptionGroup {

    private String id;
    /**
     * Duplicates are decided by DayException.equals, that is by id: adding a second object whose
     * id is already present keeps the first and drops the new one.
     */
    private final Set<DayException> dayExceptions = new LinkedHashSet<>();

    public DayExceptionGroup(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void addDayException(DayException dayException) {
        dayExceptions.add(dayException);
    }

    public void removeDayException(DayException dayException) {
        dayExceptions.remove(dayException);
    }

    public Collection<String> getDayExceptionIds() {
        // Builds a fresh list on each call: after adding exceptions with ids 'a', 'b' and another
        // 'a', it returns ['a', 'b']; exceptions with a null id are each kept and each add a null.
        Collection<String> ids = new ArrayList<>(dayExceptions.size());
        for (DayException dayException : dayExceptions) {
            ids.add(dayException.getId());
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DayExceptionGroup)) {
            return false;
        }
        return id != null && id.equals(((DayExceptionGroup) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
