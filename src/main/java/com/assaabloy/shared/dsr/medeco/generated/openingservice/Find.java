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
 *         &lt;element name="searchContext" type="{http://medeco.com/xtIntegratorServices}OpeningContext" minOccurs="0"/>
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
    "searchContext"
})
@XmlRootElement(name = "Find")
public class Find {

    // Optional in the schema, so a null search context is allowed and simply left out of the
    // request. The element stays lower-case because no @XmlElement renames it.
    protected OpeningContext searchContext;

    /**
     * Gets the value of the searchContext property.
     * 
     * @return
     *     possible object is
     *     {@link OpeningContext }
     *     
     */
    public OpeningContext getSearchContext() {
        return searchContext;
    }

    /**
     * Sets the value of the searchContext property.
     * 
     * @param value
     *     allowed object is
     *     {@link OpeningContext }
     *     
     */
    public void setSearchContext(OpeningContext value) {
        this.searchContext = value;
    }

}
