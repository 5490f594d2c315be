/*
 * A log entry with a mutable id, request id, family, code, origin, timestamp and cardholder, plus
 * a growing list of named data items. addStringData and addIntData each wrap the value in a new
 * LogDataValue with only one of its two fields set, then append it as a LogData. Names can
 * therefore repeat, and the data keeps the order of the calls.
 */
package com.assaabloy.shared.dsr.model.internal.log;

import com.assaabloy.shared.dsr.model.internal.Cardholder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

// A log entry of a door or of the DSR itself.
public class LogEntry {

    /**
     * Boxed Long, null until set.
     */
    private Long id;
    private UUID requestId;
    private LogFamily family;
    private LogCode code;
    private LogOrigin origin;
    private Date timeStamp;
    private Cardholder cardholder;
    /**
     * ArrayList, so it keeps order and allows repeated names.
     */
    private final List<LogData> logData = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UUID getRequestId() {
        return requestId;
    }

    public void setRequestId(UUID requestId) {
        this.requestId = requestId;
    }

    public LogFamily getFamily() {
        return family;
    }

    public void setFamily(LogFamily family) {
        this.family = family;
    }

    public LogCode getCode() {
        return code;
    }

    public void setCode(LogCode code) {
        this.code = code;
    }

    public LogOrigin getOrigin() {
        return origin;
    }

    public void setOrigin(LogOrigin origin) {
        this.origin = origin;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Cardholder getCardholder() {
        return cardholder;
    }

    public void setCardholder(Cardholder cardholder) {
        this.cardholder = cardholder;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LogData> getLogData() {
        return logData;
    }

    public void addStringData(String name, String value) {
        LogDataValue dataValue = new LogDataValue();
        dataValue.setStringValue(value);
        logData.add(new LogData(name, dataValue));
    }

    /**
     * Stores the Long as given, null included; the entry's string field stays null.
     */
    public void addIntData(String name, Long value) {
        LogDataValue dataValue = new LogDataValue();
        dataValue.setIntValue(value);
        logData.add(new LogData(name, dataValue));
    }
}
