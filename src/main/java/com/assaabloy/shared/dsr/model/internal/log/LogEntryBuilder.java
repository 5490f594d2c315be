/*
 * Builds a LogEntry whose family, code, origin and timestamp are fixed at construction, then lets
 * callers add data items before they take the entry.
 */
package com.assaabloy.shared.dsr.model.internal.log;

import java.util.Date;
import java.util.UUID;

// Builds log entries; createDsrLogEntry makes an entry that originates from the DSR.
public class LogEntryBuilder {

    /**
     * The builder and getLogEntry share this one instance, so data added after getLogEntry still
     * shows up in the entry already returned.
     */
    private final LogEntry logEntry = new LogEntry();

    /**
     * Stamps the entry with the time at which the builder is constructed.
     */
    public LogEntryBuilder(LogFamily family, LogCode code, LogOrigin origin) {
        this(family, code, origin, new Date());
    }

    public LogEntryBuilder(LogFamily family, LogCode code, LogOrigin origin, Date timeStamp) {
        logEntry.setFamily(family);
        logEntry.setCode(code);
        logEntry.setOrigin(origin);
        logEntry.setTimeStamp(timeStamp);
    }

    public void addStringData(String name, String value) {
        logEntry.addStringData(name, value);
    }

    public void addIntData(String name, Long value) {
        logEntry.addIntData(name, value);
    }

    public LogEntry getLogEntry() {
        return logEntry;
    }

    /**
     * Builds a DSR-type origin with the given id, then sets the request id on the finished entry;
     * the timestamp is the time of this call.
     */
    public static LogEntry createDsrLogEntry(UUID requestId, String originId, LogFamily family, LogCode code) {
        LogOrigin origin = new LogOrigin();
        origin.setLogOriginType(LogOriginType.DSR);
        origin.setOriginId(originId);
        LogEntry entry = new LogEntryBuilder(family, code, origin).getLogEntry();
        entry.setRequestId(requestId);
        return entry;
    }
}
