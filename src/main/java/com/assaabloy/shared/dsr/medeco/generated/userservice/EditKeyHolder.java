package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes id before context in the XML. Reordering the list changes the element order on
 * the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "id",
    "context"
})
@XmlRootElement(name = "EditKeyHolder")
public class EditKeyHolder {

    // This is a primitive, so an absent id becomes 0.
    protected int id;
    // The element name defaults to context. The field may be null if the element is omitted.
    protected UserContext context;

    /**
     * Gets the value of the id property.
     *
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Gets the value of the context property.
     *
     * @return possible object is {@link UserContext }
     */
    public UserContext getContext() {
        return context;
    }

    /**
     * Sets the value of the context property.
     *
     * @param value allowed object is {@link UserContext }
     */
    public void setContext(UserContext value) {
        this.context = value;
    }

}
