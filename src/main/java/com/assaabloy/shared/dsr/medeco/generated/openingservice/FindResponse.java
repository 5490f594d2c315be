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
 *         &lt;element name="FindResult" type="{http://schemas.datacontract.org/2004/07/Medeco.DataInterface.Dto}OpeningCollectionDto" minOccurs="0"/>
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
    "findResult"
})
@XmlRootElement(name = "FindResponse")
public class FindResponse {

    // FindResult is optional, so null means the element was absent. The result extends
    // StatusResponse, so the status and the opening list arrive in one object.
    @XmlElement(name = "FindResult")
    protected OpeningCollectionDto findResult;

    /**
     * Gets the value of the findResult property.
     * 
     * @return
     *     possible object is
     *     {@link OpeningCollectionDto }
     *     
     */
    public OpeningCollectionDto getFindResult() {
        return findResult;
    }

    /**
     * Sets the value of the findResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link OpeningCollectionDto }
     *     
     */
    public void setFindResult(OpeningCollectionDto value) {
        this.findResult = value;
    }

}
