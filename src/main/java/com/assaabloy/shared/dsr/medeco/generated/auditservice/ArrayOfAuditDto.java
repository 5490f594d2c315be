package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfAuditDto complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ArrayOfAuditDto"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AuditDto" type="{http://medeco.com/xtIntegratorServices}AuditDto" maxOccurs="unbounded" minOccurs="0" nillable="true"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfAuditDto", propOrder = {
        "auditDto"
})
public class ArrayOfAuditDto {

    // nillable = true means the list may hold null entries for nil AuditDto elements. An absent
    // list leaves the field null until the getter runs.
    @XmlElement(name = "AuditDto", nillable = true)
    protected List<AuditDto> auditDto;

    /**
     * Gets the value of the auditDto property.
     *
     * @return possible object is
     * {@link AuditDto }
     */
    public List<AuditDto> getAuditDto() {
        // Created on first access so callers never see null. The returned list is live and there
        // is no setter, so items are added directly to it.
        if (auditDto == null) {
            auditDto = new ArrayList<AuditDto>();
        }
        return this.auditDto;
    }

}
