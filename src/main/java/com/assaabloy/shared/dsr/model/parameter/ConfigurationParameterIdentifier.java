/*
 * Wraps only a mutable name string; with no equals defined, two identifiers with the same name are
 * different objects.
 */
package com.assaabloy.shared.dsr.model.parameter;

/** Names a door configuration parameter. */
public class ConfigurationParameterIdentifier {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
