package com.assaabloy.shared.dsr.medeco.generated.openingservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="GetByIdResult" type="{http://schemas.datacontract.org/2004/07/Medeco.DataInterface.Dto}OpeningDto" minOccurs="0"/>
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
    "getByIdResult"
})
@XmlRootElement(name = "GetByIdResponse")
public class GetByIdResponse {

    // The field is named after the GetByIdResult element, which gives the getter its doubled name.
    // The element is optional, so the field is null when the response holds no opening.
    @XmlElement(name = "GetByIdResult")
    protected OpeningDto getByIdResult;

    /**
     * Gets the value of the getByIdResult property.
     * 
     * @return
     *     possible object is
     *     {@link OpeningDto }
     *     
     */
    public OpeningDto getGetByIdResult() {
        return getByIdResult;
    }

    /**
     * Sets the value of the getByIdResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link OpeningDto }
     *     
     */
    public void setGetByIdResult(OpeningDto value) {
        this.getByIdResult = value;
    }

}
