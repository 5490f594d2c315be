/*
 * Pairs a ConfigurationParameterIdentifier with a value held as plain text; neither field is
 * checked, converted or defaulted, so both start null.
 */
package com.assaabloy.shared.dsr.model.parameter;

/** A door configuration parameter and its value. */
public class ConfigurationParameter {

    private ConfigurationParameterIdentifier identifier;
    private String value;

    public ConfigurationParameterIdentifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(ConfigurationParameterIdentifier identifier) {
        this.identifier = identifier;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
