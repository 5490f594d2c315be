/*
 * Enumerates the status codes of a web service response. Each constant keeps the exact string used
 * in XML; @XmlEnumValue binds that string for JAXB, and fromValue maps it back.
 */
package com.assaabloy.shared.dsr.medeco.generated.auditservice;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

// Java class for the Code simple type: status of a Medeco XT web service response.
@XmlType(name = "Code")
@XmlEnum
public enum StatusCode {

    @XmlEnumValue("Success")
    SUCCESS("Success"),
    @XmlEnumValue("GenericFailure")
    GENERIC_FAILURE("GenericFailure"),
    @XmlEnumValue("NotFound")
    NOT_FOUND("NotFound"),
    @XmlEnumValue("DuplicateRecord")
    DUPLICATE_RECORD("DuplicateRecord"),
    @XmlEnumValue("ExistingCodebook")
    EXISTING_CODEBOOK("ExistingCodebook"),
    @XmlEnumValue("InvalidEmailFormat")
    INVALID_EMAIL_FORMAT("InvalidEmailFormat"),
    @XmlEnumValue("InvalidUrl")
    INVALID_URL("InvalidUrl"),
    @XmlEnumValue("InvalidOperation")
    INVALID_OPERATION("InvalidOperation"),
    @XmlEnumValue("AuthenticationRequired")
    AUTHENTICATION_REQUIRED("AuthenticationRequired");
    private final String value;

    StatusCode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares v with each constant's string in declaration order, case-sensitively. For example,
     * "Success" yields SUCCESS, while "success" or null throws IllegalArgumentException.
     */
    public static StatusCode fromValue(String v) {
        for (StatusCode c : StatusCode.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
