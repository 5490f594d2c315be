package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AuditEntryEvent.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AuditEntryEvent"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="Other"/&gt;
 *     &lt;enumeration value="Opened"/&gt;
 *     &lt;enumeration value="OpenedCylinder"/&gt;
 *     &lt;enumeration value="NotScheduled"/&gt;
 *     &lt;enumeration value="OutsideAccessTimes"/&gt;
 *     &lt;enumeration value="Pending"/&gt;
 *     &lt;enumeration value="Disabled"/&gt;
 *     &lt;enumeration value="Expired"/&gt;
 *     &lt;enumeration value="SystemLevelUpdated"/&gt;
 *     &lt;enumeration value="AuthenticationError"/&gt;
 *     &lt;enumeration value="WrongSystemLevel"/&gt;
 *     &lt;enumeration value="WrongSystem"/&gt;
 *     &lt;enumeration value="WrongSite"/&gt;
 *     &lt;enumeration value="OnBlacklist"/&gt;
 *     &lt;enumeration value="ChangedCore"/&gt;
 *     &lt;enumeration value="BlacklistCleared"/&gt;
 *     &lt;enumeration value="BlacklistLoaded"/&gt;
 *     &lt;enumeration value="AuditFull"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 */
@XmlType(name = "AuditEntryEvent")
@XmlEnum
public enum AuditEntryEvent {

    /**
     * Each constant carries its exact wire string. The XmlEnumValue text is used by JAXB and the
     * constructor argument by value() and fromValue, so the two must stay identical.
     */
    @XmlEnumValue("Other")
    OTHER("Other"),
    @XmlEnumValue("Opened")
    OPENED("Opened"),
    @XmlEnumValue("OpenedCylinder")
    OPENED_CYLINDER("OpenedCylinder"),
    @XmlEnumValue("NotScheduled")
    NOT_SCHEDULED("NotScheduled"),
    @XmlEnumValue("OutsideAccessTimes")
    OUTSIDE_ACCESS_TIMES("OutsideAccessTimes"),
    @XmlEnumValue("Pending")
    PENDING("Pending"),
    @XmlEnumValue("Disabled")
    DISABLED("Disabled"),
    @XmlEnumValue("Expired")
    EXPIRED("Expired"),
    @XmlEnumValue("SystemLevelUpdated")
    SYSTEM_LEVEL_UPDATED("SystemLevelUpdated"),
    @XmlEnumValue("AuthenticationError")
    AUTHENTICATION_ERROR("AuthenticationError"),
    @XmlEnumValue("WrongSystemLevel")
    WRONG_SYSTEM_LEVEL("WrongSystemLevel"),
    @XmlEnumValue("WrongSystem")
    WRONG_SYSTEM("WrongSystem"),
    @XmlEnumValue("WrongSite")
    WRONG_SITE("WrongSite"),
    @XmlEnumValue("OnBlacklist")
    ON_BLACKLIST("OnBlacklist"),
    @XmlEnumValue("ChangedCore")
    CHANGED_CORE("ChangedCore"),
    @XmlEnumValue("BlacklistCleared")
    BLACKLIST_CLEARED("BlacklistCleared"),
    @XmlEnumValue("BlacklistLoaded")
    BLACKLIST_LOADED("BlacklistLoaded"),
    @XmlEnumValue("AuditFull")
    AUDIT_FULL("AuditFull");
    /**
     * Holds the same text as the constant's XmlEnumValue.
     */
    private final String value;

    AuditEntryEvent(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A linear, case-sensitive match against the wire strings. An unknown value throws
     * IllegalArgumentException, and so does null, because equals(null) is false for every
     * constant.
     */
    public static AuditEntryEvent fromValue(String v) {
        for (AuditEntryEvent c : AuditEntryEvent.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
