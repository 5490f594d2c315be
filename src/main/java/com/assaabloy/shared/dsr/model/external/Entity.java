package com.assaabloy.shared.dsr.model.external;

/** Base of the SOAP entities that carry an id. */
public abstract class Entity {

    /**
     * Shared id of every subclass; it is null until set and never checked here.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
