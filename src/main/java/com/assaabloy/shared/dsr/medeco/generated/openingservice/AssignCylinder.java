package com.assaabloy.shared.dsr.medeco.generated.openingservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="openingId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="cylinderSerialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "openingId",
    "cylinderSerialNumber"
})
@XmlRootElement(name = "AssignCylinder")
public class AssignCylinder {

    // A primitive int, because the element is required. It is always written, and an id that was
    // never set goes out as 0 rather than being left out.
    protected int openingId;
    // May be null. A null serial number is left out of the request, which the schema allows
    // through minOccurs 0. No format or length is checked here.
    protected String cylinderSerialNumber;

    /**
     * Gets the value of the openingId property.
     * 
     */
    public int getOpeningId() {
        return openingId;
    }

    /**
     * Sets the value of the openingId property.
     * 
     */
    public void setOpeningId(int value) {
        this.openingId = value;
    }

    /**
     * Gets the value of the cylinderSerialNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCylinderSerialNumber() {
        return cylinderSerialNumber;
    }

    /**
     * Sets the value of the cylinderSerialNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCylinderSerialNumber(String value) {
        this.cylinderSerialNumber = value;
    }

}
