package com.assaabloy.shared.dsr.medeco.generated.openingservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OpeningCollectionDto complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OpeningCollectionDto">
 *   &lt;complexContent>
 *     &lt;extension base="{http://medeco.com/xtIntegratorServices}StatusResponse">
 *       &lt;sequence>
 *         &lt;element name="Data" type="{http://schemas.datacontract.org/2004/07/Medeco.DataInterface.Dto}ArrayOfOpeningDto" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OpeningCollectionDto", propOrder = {
    "data"
})
public class OpeningCollectionDto
    extends StatusResponse
{

    // Inherited StatusResponse elements are written before Data, because a subclass's elements
    // follow its base type's. Data is optional, so null means no list came back, which differs
    // from an ArrayOfOpeningDto whose list is empty.
    @XmlElement(name = "Data")
    protected ArrayOfOpeningDto data;

    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfOpeningDto }
     *     
     */
    public ArrayOfOpeningDto getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfOpeningDto }
     *     
     */
    public void setData(ArrayOfOpeningDto value) {
        this.data = value;
    }

}
