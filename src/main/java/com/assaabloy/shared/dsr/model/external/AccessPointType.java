/*
 * Id and name of an access point type.
 */
package com.assaabloy.shared.dsr.model.external;

public class AccessPointType {

    private String id;
    private String name;

    /**
     * Leaves both fields null, for callers or frameworks that fill the bean through setters.
     */
    public AccessPointType() {
    }

    public AccessPointType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
