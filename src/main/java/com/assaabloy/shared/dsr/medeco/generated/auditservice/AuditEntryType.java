package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuditEntryType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AuditEntryType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Key"/&gt;
 *     &lt;enumeration value="Cylinder"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "AuditEntryType")
@XmlEnum
public enum AuditEntryType {

    @XmlEnumValue("Key")
    KEY("Key"),
    @XmlEnumValue("Cylinder")
    CYLINDER("Cylinder");
    private final String value;

    AuditEntryType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A case-sensitive match; "key" or null throws IllegalArgumentException rather than returning
     * a default.
     */
    public static AuditEntryType fromValue(String v) {
        for (AuditEntryType c : AuditEntryType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
