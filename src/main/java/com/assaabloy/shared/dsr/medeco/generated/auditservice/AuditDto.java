package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for AuditDto complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AuditDto"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="KeySerialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="CylinderSerialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Timezone" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Timestamp" type="{http://www.w3.org/2001/XMLSchema}dateTime"/&gt;
 *         &lt;element name="OpeningId" type="{http://www.w3.org/2001/XMLSchema}int" nillable="true"/&gt;
 *         &lt;element name="UserId" type="{http://www.w3.org/2001/XMLSchema}int" nillable="true"/&gt;
 *         &lt;element name="UserFullName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="CustomerUserId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="OpeningName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Event" type="{http://medeco.com/xtIntegratorServices}AuditEntryEvent"/&gt;
 *         &lt;element name="AuditEntryType" type="{http://medeco.com/xtIntegratorServices}AuditEntryType"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuditDto", propOrder = {
        "keySerialNumber",
        "cylinderSerialNumber",
        "timezone",
        "timestamp",
        "openingId",
        "userId",
        "userFullName",
        "customerUserId",
        "openingName",
        "event",
        "auditEntryType"
})
public class AuditDto {

    // With field access, JAXB reads and writes these fields directly, not through the setters. The
    // propOrder list must keep them in the schema sequence, or elements are written in a different
    // order. This string is optional: null means the element is absent.
    @XmlElement(name = "KeySerialNumber")
    protected String keySerialNumber;
    @XmlElement(name = "CylinderSerialNumber")
    protected String cylinderSerialNumber;
    // Kept as an uninterpreted string next to timestamp; nothing in this class combines or checks
    // the two.
    @XmlElement(name = "Timezone")
    protected String timezone;
    // Required by the schema, yet nothing in this class rejects a null, because every setter
    // stores whatever it is given.
    @XmlElement(name = "Timestamp", required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar timestamp;
    // Integer rather than int so that null can stand for a nil element. With nillable = true, a
    // null value is written as an element marked xsi:nil instead of being left out.
    @XmlElement(name = "OpeningId", required = true, type = Integer.class, nillable = true)
    protected Integer openingId;
    // Same nil handling as openingId: a nil UserId element arrives as null.
    @XmlElement(name = "UserId", required = true, type = Integer.class, nillable = true)
    protected Integer userId;
    // These remaining strings are optional. Null means the element was absent, and a null field is
    // omitted when writing.
    @XmlElement(name = "UserFullName")
    protected String userFullName;
    @XmlElement(name = "CustomerUserId")
    protected String customerUserId;
    @XmlElement(name = "OpeningName")
    protected String openingName;
    // Mapped through the XmlEnumValue strings on AuditEntryEvent, so the XML text must match one
    // of them exactly.
    @XmlElement(name = "Event", required = true)
    protected AuditEntryEvent event;
    // Only the two AuditEntryType strings, Key and Cylinder, are accepted here.
    @XmlElement(name = "AuditEntryType", required = true)
    protected AuditEntryType auditEntryType;

    /**
     * Gets the value of the keySerialNumber property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    /**
     * Sets the value of the keySerialNumber property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setKeySerialNumber(String value) {
        this.keySerialNumber = value;
    }

    /**
     * Gets the value of the cylinderSerialNumber property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCylinderSerialNumber() {
        return cylinderSerialNumber;
    }

    /**
     * Sets the value of the cylinderSerialNumber property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCylinderSerialNumber(String value) {
        this.cylinderSerialNumber = value;
    }

    /**
     * Gets the value of the timezone property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * Sets the value of the timezone property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTimezone(String value) {
        this.timezone = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getTimestamp() {
        // Returns the stored calendar itself, so a caller that modifies it changes this object.
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the openingId property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getOpeningId() {
        // May be null when the element was nil. Unboxing into an int without a check throws
        // NullPointerException.
        return openingId;
    }

    /**
     * Sets the value of the openingId property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setOpeningId(Integer value) {
        this.openingId = value;
    }

    /**
     * Gets the value of the userId property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getUserId() {
        // May be null for the same reason as getOpeningId.
        return userId;
    }

    /**
     * Sets the value of the userId property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setUserId(Integer value) {
        this.userId = value;
    }

    /**
     * Gets the value of the userFullName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUserFullName() {
        return userFullName;
    }

    /**
     * Sets the value of the userFullName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUserFullName(String value) {
        this.userFullName = value;
    }

    /**
     * Gets the value of the customerUserId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomerUserId() {
        return customerUserId;
    }

    /**
     * Sets the value of the customerUserId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomerUserId(String value) {
        this.customerUserId = value;
    }

    /**
     * Gets the value of the openingName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOpeningName() {
        return openingName;
    }

    /**
     * Sets the value of the openingName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOpeningName(String value) {
        this.openingName = value;
    }

    /**
     * Gets the value of the event property.
     *
     * @return possible object is
     * {@link AuditEntryEvent }
     */
    public AuditEntryEvent getEvent() {
        return event;
    }

    /**
     * Sets the value of the event property.
     *
     * @param value allowed object is
     *              {@link AuditEntryEvent }
     */
    public void setEvent(AuditEntryEvent value) {
        this.event = value;
    }

    /**
     * Gets the value of the auditEntryType property.
     *
     * @return possible object is
     * {@link AuditEntryType }
     */
    public AuditEntryType getAuditEntryType() {
        return auditEntryType;
    }

    /**
     * Sets the value of the auditEntryType property.
     *
     * @param value allowed object is
     *              {@link AuditEntryType }
     */
    public void setAuditEntryType(AuditEntryType value) {
        this.auditEntryType = value;
    }

}
