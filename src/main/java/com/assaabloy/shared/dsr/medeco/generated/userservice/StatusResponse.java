package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatusResponse", propOrder = {
    "status"
})
@XmlSeeAlso({
    UserCollectionDto.class,
    UserDto.class
})
public class StatusResponse {

    // Marked as required in the schema only. Unless validation is set up, a missing Status leaves
    // this field null.
    @XmlElement(name = "Status", required = true)
    protected StatusCode status;

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link StatusCode }
     */
    public StatusCode getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link StatusCode }
     */
    public void setStatus(StatusCode value) {
        this.status = value;
    }

}
