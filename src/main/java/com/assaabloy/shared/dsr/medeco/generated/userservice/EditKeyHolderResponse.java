package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for EditKeyHolder, which returns only a status and no updated user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "editKeyHolderResult"
})
@XmlRootElement(name = "EditKeyHolderResponse")
public class EditKeyHolderResponse {

    // Null if EditKeyHolderResult is missing from the response.
    @XmlElement(name = "EditKeyHolderResult")
    protected StatusResponse editKeyHolderResult;

    /**
     * Gets the value of the editKeyHolderResult property.
     *
     * @return possible object is {@link StatusResponse }
     */
    public StatusResponse getEditKeyHolderResult() {
        return editKeyHolderResult;
    }

    /**
     * Sets the value of the editKeyHolderResult property.
     *
     * @param value allowed object is {@link StatusResponse }
     */
    public void setEditKeyHolderResult(StatusResponse value) {
        this.editKeyHolderResult = value;
    }

}
