/*
 * A value object pairing a format and a value with a facility code and an optional ordinal. All
 * four fields take part in equals and hashCode, so two credentials with the same format and value
 * but different ordinals are not equal.
 */
package com.assaabloy.shared.dsr.model.internal;

import java.util.Objects;

// A credential of a user (value semantics).
public class Credential {

    private CredentialFormat format;
    private CredentialValue value;
    /**
     * Primitive, so it reads 0 when never set, and that 0 is compared in equals like any other
     * code.
     */
    private int facilityCode;
    /**
     * Boxed so it can be absent; two null ordinals compare equal in equals.
     */
    private Integer ordinal;

    public Credential() {
    }

    public Credential(CredentialFormat format, CredentialValue value) {
        this.format = format;
        this.value = value;
    }

    public CredentialFormat getFormat() {
        return format;
    }

    public void setFormat(CredentialFormat format) {
        this.format = format;
    }

    public CredentialValue getValue() {
        return value;
    }

    public void setValue(CredentialValue value) {
        this.value = value;
    }

    public int getFacilityCode() {
        return facilityCode;
    }

    public void setFacilityCode(int facilityCode) {
        this.facilityCode = facilityCode;
    }

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer ordinal) {
        this.ordinal = ordinal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Credential)) {
            return false;
        }
        Credential other = (Credential) o;
        // Format is compared with ==, which is enough for enum constants; value is compared
        // through CredentialValue.equals.
        return format == other.format && facilityCode == other.facilityCode && Objects.equals(value, other.value)
                && Objects.equals(ordinal, other.ordinal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(format, value, facilityCode, ordinal);
    }
}
