/*
 * Pairs an access point attribute name with its string value; both fields start null and are set
 * through plain setters.
 */
package com.assaabloy.shared.dsr.model.external;

public class AccessPointAttributeValue {

    private AccessPointAttribute name;
    private String value;

    public AccessPointAttribute getName() {
        return name;
    }

    public void setName(AccessPointAttribute name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
