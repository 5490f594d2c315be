/*
 * Holds the search criteria of an audit lookup as a JAXB-bound bean. Each field maps to the XML
 * element named in its annotation, and propOrder fixes the order in which the elements are
 * written. With field access, JAXB reads and writes the fields directly rather than going through
 * the getters and setters. Every field is optional and null when unset, and the two dates are
 * bound as xs:dateTime.
 */
package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

// Java class for the AuditContext complex type: the search criteria of the audit Find operation.
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuditContext", propOrder = {
        "creationStartDate",
        "creationEndDate",
        "userName",
        "userId",
        "keySerialNumber",
        "cylinderSerialNumber"
})
public class AuditContext {

    // Written as xs:dateTime; an XMLGregorianCalendar may leave its timezone undefined, and then
    // no offset appears in the XML.
    @XmlElement(name = "CreationStartDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationStartDate;
    @XmlElement(name = "CreationEndDate")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar creationEndDate;
    // The XML names are capitalized while the field names are not. Renaming a field leaves the XML
    // unchanged, but editing an annotation changes the wire format.
    @XmlElement(name = "UserName")
    protected String userName;
    @XmlElement(name = "UserId")
    protected String userId;
    @XmlElement(name = "KeySerialNumber")
    protected String keySerialNumber;
    @XmlElement(name = "CylinderSerialNumber")
    protected String cylinderSerialNumber;

    public XMLGregorianCalendar getCreationStartDate() {
        return creationStartDate;
    }

    public void setCreationStartDate(XMLGregorianCalendar value) {
        this.creationStartDate = value;
    }

    public XMLGregorianCalendar getCreationEndDate() {
        return creationEndDate;
    }

    public void setCreationEndDate(XMLGregorianCalendar value) {
        this.creationEndDate = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public void setKeySerialNumber(String value) {
        this.keySerialNumber = value;
    }

    public String getCylinderSerialNumber() {
        return cylinderSerialNumber;
    }

    public void setCylinderSerialNumber(String value) {
        this.cylinderSerialNumber = value;
    }

}
