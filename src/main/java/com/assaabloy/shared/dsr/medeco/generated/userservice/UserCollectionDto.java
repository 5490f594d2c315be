package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Inherits Status from StatusResponse. JAXB writes the base properties first, so Status comes
 * before Users.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserCollectionDto", propOrder = {
    "users"
})
public class UserCollectionDto extends StatusResponse {

    // May be null when Users is absent, so check it before calling getUserDto on it.
    @XmlElement(name = "Users")
    protected ArrayOfUserDto users;

    /**
     * Gets the value of the users property.
     *
     * @return possible object is {@link ArrayOfUserDto }
     */
    public ArrayOfUserDto getUsers() {
        return users;
    }

    /**
     * Sets the value of the users property.
     *
     * @param value allowed object is {@link ArrayOfUserDto }
     */
    public void setUsers(ArrayOfUserDto value) {
        this.users = value;
    }

}
