package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for GetById.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getByIdResult"
})
@XmlRootElement(name = "GetByIdResponse")
public class GetByIdResponse {

    // Null when GetByIdResult is absent from the response.
    @XmlElement(name = "GetByIdResult")
    protected UserDto getByIdResult;

    /**
     * Gets the value of the getByIdResult property.
     *
     * @return possible object is {@link UserDto }
     */
    public UserDto getGetByIdResult() {
        return getByIdResult;
    }

    /**
     * Sets the value of the getByIdResult property.
     *
     * @param value allowed object is {@link UserDto }
     */
    public void setGetByIdResult(UserDto value) {
        this.getByIdResult = value;
    }

}
