/*
 * Tells whether an audit came from a key or a cylinder, and maps each kind to and from its display
 * string.
 */
package com.assaabloy.shared.dsr.medeco.internal.auditservice;

public enum AuditEntryType {
	KEY("Key"),
    CYLINDER("Cylinder");
    private final String value;

    AuditEntryType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares against the display string, not the constant name, so "Key" gives KEY while "KEY"
     * or null throws IllegalArgumentException.
     */
    public static AuditEntryType fromValue(String v) {
        for (AuditEntryType c: AuditEntryType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
