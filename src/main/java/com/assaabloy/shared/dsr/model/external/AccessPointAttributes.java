/*
 * Wraps a list of attribute name and value pairs.
 */
package com.assaabloy.shared.dsr.model.external;

import java.util.ArrayList;
import java.util.List;

public class AccessPointAttributes {

    private List<AccessPointAttributeValue> attributes;

    /**
     * Creates an empty list on the first call when none is set, so it never returns null and
     * callers can add to the result in place.
     */
    public List<AccessPointAttributeValue> getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList<>();
        }
        return attributes;
    }

    public void setAttributes(List<AccessPointAttributeValue> attributes) {
        this.attributes = attributes;
    }
}
