package com.assaabloy.shared.dsr.medeco.generated.openingservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfOpeningDto complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfOpeningDto">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OpeningDto" type="{http://schemas.datacontract.org/2004/07/Medeco.DataInterface.Dto}OpeningDto" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfOpeningDto", propOrder = {
    "openingDto"
})
public class ArrayOfOpeningDto {

    // nillable = true means a null entry in the list is written as an empty element marked xsi:nil
    // rather than dropped, so the other entries keep their positions. With FIELD access, JAXB
    // reads and writes this field directly, not through the getter.
    @XmlElement(name = "OpeningDto", nillable = true)
    protected List<OpeningDto> openingDto;

    /**
     * Gets the value of the openingDto property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the openingDto property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getOpeningDto().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OpeningDto }
     * 
     * 
     */
    public List<OpeningDto> getOpeningDto() {
        // The field stays null until first asked for, so callers never get null. An absent
        // sequence (minOccurs 0) reads back as an empty list.
        if (openingDto == null) {
            openingDto = new ArrayList<OpeningDto>();
        }
        return this.openingDto;
    }

}
