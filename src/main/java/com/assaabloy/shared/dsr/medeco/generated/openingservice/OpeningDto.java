/*
 * JAXB-bound bean for an opening record that extends StatusResponse. Fields are accessed directly,
 * and the nine elements here follow any that StatusResponse binds, in the order propOrder gives.
 * Only Id is required; the string elements are omitted when null.
 */
package com.assaabloy.shared.dsr.medeco.generated.openingservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

// Java class for the OpeningDto complex type: a StatusResponse carrying the opening's Id and OpeningContext fields.
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OpeningDto", propOrder = {
    "id",
    "shortName",
    "description",
    "serialNumber",
    "type",
    "make",
    "modelNumber",
    "location",
    "area"
})
public class OpeningDto
    extends StatusResponse
{

    // Required and nillable, so the element is always written, as xsi:nil="true" when id is null;
    // Integer rather than int lets null stand for that case.
    @XmlElement(name = "Id", required = true, type = Integer.class, nillable = true)
    protected Integer id;
    // Optional: omitted from the XML when null and read back as null when absent.
    @XmlElement(name = "ShortName")
    protected String shortName;
    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "SerialNumber")
    protected String serialNumber;
    @XmlElement(name = "Type")
    protected String type;
    @XmlElement(name = "Make")
    protected String make;
    @XmlElement(name = "ModelNumber")
    protected String modelNumber;
    @XmlElement(name = "Location")
    protected String location;
    @XmlElement(name = "Area")
    protected String area;

    // May return null, both for a nil Id element and for one never set.
    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String value) {
        this.shortName = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String value) {
        this.make = value;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String value) {
        this.modelNumber = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String value) {
        this.area = value;
    }

}
