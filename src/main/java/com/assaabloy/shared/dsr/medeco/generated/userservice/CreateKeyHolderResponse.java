package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper whose only child is CreateKeyHolderResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createKeyHolderResult"
})
@XmlRootElement(name = "CreateKeyHolderResponse")
public class CreateKeyHolderResponse {

    // If the element is absent, this field stays null, so callers must check it before use.
    @XmlElement(name = "CreateKeyHolderResult")
    protected UserDto createKeyHolderResult;

    /**
     * Gets the value of the createKeyHolderResult property.
     *
     * @return possible object is {@link UserDto }
     */
    public UserDto getCreateKeyHolderResult() {
        return createKeyHolderResult;
    }

    /**
     * Sets the value of the createKeyHolderResult property.
     *
     * @param value allowed object is {@link UserDto }
     */
    public void setCreateKeyHolderResult(UserDto value) {
        this.createKeyHolderResult = value;
    }

}
