/*
 * Pairs each response status the user web service can return with its wire string. value() gives
 * the string that UserWebServiceImpl compares against response statuses, and fromValue scans the
 * constants for an exact, case-sensitive match.
 */
package com.assaabloy.shared.dsr.medeco.internal.userservice;

/**
 * This enum class defines the response code status
 * returned from the web service calls
 */
public enum StatusCode {

    SUCCESS("Success"),
    GENERIC_FAILURE("GenericFailure"),
    NOT_FOUND("NotFound"),
    DUPLICATE_RECORD("DuplicateRecord"),
    EXISTING_CODEBOOK("ExistingCodebook"),
    INVALID_EMAIL_FORMAT("InvalidEmailFormat"),
    INVALID_URL("InvalidUrl"),
    INVALID_OPERATION("InvalidOperation"),
    AUTHENTICATION_REQUIRED("AuthenticationRequired");

    private final String value;

    StatusCode(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * An unknown string or null matches no constant and throws IllegalArgumentException, so
     * fromValue("notfound") fails because the case differs from "NotFound".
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
