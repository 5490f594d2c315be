/*
 * Wraps a list of log entries that are saved together.
 */
package com.assaabloy.shared.dsr.model.internal.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// A batch of log entries to be saved together.
public class BatchOfLogs {

    private final List<LogEntry> logEntries;

    public BatchOfLogs(List<LogEntry> logEntries) {
        // Copies the argument, so later changes to the caller's list do not reach the batch, and
        // the singleton list from singletonBatch becomes a mutable ArrayList.
        this.logEntries = new ArrayList<>(logEntries);
    }

    /**
     * Returns the live internal list.
     */
    public List<LogEntry> getLogEntries() {
        return logEntries;
    }

    public static BatchOfLogs singletonBatch(LogEntry logEntry) {
        return new BatchOfLogs(Collections.singletonList(logEntry));
    }
}
