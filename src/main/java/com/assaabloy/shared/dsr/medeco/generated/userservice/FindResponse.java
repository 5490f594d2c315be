package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper that holds the collection returned by Find.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "findResult"
})
@XmlRootElement(name = "FindResponse")
public class FindResponse {

    // Null if FindResult is absent. Otherwise it holds both a status and the users.
    @XmlElement(name = "FindResult")
    protected UserCollectionDto findResult;

    /**
     * Gets the value of the findResult property.
     *
     * @return possible object is {@link UserCollectionDto }
     */
    public UserCollectionDto getFindResult() {
        return findResult;
    }

    /**
     * Sets the value of the findResult property.
     *
     * @param value allowed object is {@link UserCollectionDto }
     */
    public void setFindResult(UserCollectionDto value) {
        this.findResult = value;
    }

}
