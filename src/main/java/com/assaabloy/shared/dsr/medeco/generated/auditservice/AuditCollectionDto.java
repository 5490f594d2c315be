package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuditCollectionDto complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AuditCollectionDto"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{http://medeco.com/xtIntegratorServices}StatusResponse"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Audits" type="{http://medeco.com/xtIntegratorServices}ArrayOfAuditDto" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuditCollectionDto", propOrder = {
        "audits"
})
public class AuditCollectionDto
        extends StatusResponse {

    // Audits is optional, so getAudits may return null; check it before calling getAuditDto.
    // Because this type extends StatusResponse, the inherited Status element is written before
    // Audits.
    @XmlElement(name = "Audits")
    protected ArrayOfAuditDto audits;

    /**
     * Gets the value of the audits property.
     *
     * @return possible object is
     * {@link ArrayOfAuditDto }
     */
    public ArrayOfAuditDto getAudits() {
        return audits;
    }

    /**
     * Sets the value of the audits property.
     *
     * @param value allowed object is
     *              {@link ArrayOfAuditDto }
     */
    public void setAudits(ArrayOfAuditDto value) {
        this.audits = value;
    }

}
