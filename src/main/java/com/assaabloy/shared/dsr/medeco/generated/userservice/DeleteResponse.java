package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper that carries the delete status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "deleteResult"
})
@XmlRootElement(name = "DeleteResponse")
public class DeleteResponse {

    // Null when DeleteResult is absent. Its Status value follows the rules in StatusResponse.
    @XmlElement(name = "DeleteResult")
    protected StatusResponse deleteResult;

    /**
     * Gets the value of the deleteResult property.
     *
     * @return possible object is {@link StatusResponse }
     */
    public StatusResponse getDeleteResult() {
        return deleteResult;
    }

    /**
     * Sets the value of the deleteResult property.
     *
     * @param value allowed object is {@link StatusResponse }
     */
    public void setDeleteResult(StatusResponse value) {
        this.deleteResult = value;
    }

}
