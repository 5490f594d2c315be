/*
 * Holds a credential's value as a nullable Long and a nullable String, with equality over both
 * fields. A value with intValue 5 and one with stringValue "5" are therefore not equal.
 */
package com.assaabloy.shared.dsr.model.internal;

import java.util.Objects;

// Value of a credential: a number or a string.
public class CredentialValue {

    private Long intValue;
    private String stringValue;

    public Long getIntValue() {
        return intValue;
    }

    public void setIntValue(Long intValue) {
        this.intValue = intValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CredentialValue)) {
            return false;
        }
        CredentialValue other = (CredentialValue) o;
        // Objects.equals treats two nulls as equal, so two values with neither field set are
        // equal.
        return Objects.equals(intValue, other.intValue) && Objects.equals(stringValue, other.stringValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(intValue, stringValue);
    }
}
