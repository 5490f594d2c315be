/*
 * Holds a credential value as a Long, a String or both; either may be null, and nothing here
 * enforces a choice.
 */
package com.assaabloy.shared.dsr.model.external.user;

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
}
