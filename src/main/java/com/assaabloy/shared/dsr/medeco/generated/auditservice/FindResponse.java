package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="FindResult" type="{http://medeco.com/xtIntegratorServices}AuditCollectionDto" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "findResult"
})
@XmlRootElement(name = "FindResponse")
public class FindResponse {

    // FindResult must match the WebResult name on find, since the result is pulled out of this
    // element. It is optional, so the result may be null. The root element name matches the
    // ResponseWrapper localName.
    @XmlElement(name = "FindResult")
    protected AuditCollectionDto findResult;

    /**
     * Gets the value of the findResult property.
     *
     * @return possible object is
     * {@link AuditCollectionDto }
     */
    public AuditCollectionDto getFindResult() {
        return findResult;
    }

    /**
     * Sets the value of the findResult property.
     *
     * @param value allowed object is
     *              {@link AuditCollectionDto }
     */
    public void setFindResult(AuditCollectionDto value) {
        this.findResult = value;
    }

}
