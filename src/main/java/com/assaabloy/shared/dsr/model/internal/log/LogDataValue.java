package com.assaabloy.shared.dsr.model.internal.log;

// Value of one log data item: a string or a number.
public class LogDataValue {

    private String stringValue;
    /**
     * Boxed so it can be null; nothing stops both fields from being set.
     */
    private Long intValue;

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public Long getIntValue() {
        return intValue;
    }

    public void setIntValue(Long intValue) {
        this.intValue = intValue;
    }
}
