package com.assaabloy.shared.dsr.model.internal.log;

// One named data item of a log entry.
public class LogData {

    /**
     * The name is unchecked, so null or repeated names are stored as given.
     */
    private final String name;
    private final LogDataValue value;

    public LogData(String name, LogDataValue value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public LogDataValue getValue() {
        return value;
    }
}
