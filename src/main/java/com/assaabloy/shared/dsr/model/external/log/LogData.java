/*
 * Both strings default to null and are stored as given; LogEntry keeps a list of these.
 */
package com.assaabloy.shared.dsr.model.external.log;

/** One named value of a log entry. */
public class LogData {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
