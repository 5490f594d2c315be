/*
 * Wraps a list of log entries as one response.
 */
package com.assaabloy.shared.dsr.model.external.log;

import java.util.ArrayList;
import java.util.List;

public class LogEntryResponse {

    private List<LogEntry> logEntryList;

    /**
     * Returns the stored list itself, created empty on first read, so it is never null.
     */
    public List<LogEntry> getLogEntryList() {
        if (logEntryList == null) {
            logEntryList = new ArrayList<>();
        }
        return logEntryList;
    }

    public void setLogEntryList(List<LogEntry> logEntryList) {
        this.logEntryList = logEntryList;
    }
}
