/*
 * Gives stored entities a mutable string id and synch status, and defines equality and hash over
 * the id for all subclasses.
 */
package com.assaabloy.shared.dsr.model.internal;

import java.util.Objects;

// Base of stored entities: an id and a synchronization status (e.g. "SYNCH", "TO_BE_CREATED").
public abstract class PersistenceBase {

    private String id;
    private String synchStatus;

    protected PersistenceBase() {
    }

    protected PersistenceBase(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSynchStatus() {
        return synchStatus;
    }

    public void setSynchStatus(String synchStatus) {
        this.synchStatus = synchStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a Cardholder and an Opening with the same id
        // are never equal, and subclasses must match exactly.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // A null id equals only itself; calling setId after the object is in a hash-based set
        // changes its hash, and lookups then miss it.
        return id != null && id.equals(((PersistenceBase) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
