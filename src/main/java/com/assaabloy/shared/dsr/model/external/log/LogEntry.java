/*
 * Describes one log event: the request it belongs to, when it happened, a family and code
 * classifying it, the originating id and type, and a list of LogData name-value details. Every
 * field is a plain string or Date except the detail list.
 */
package com.assaabloy.shared.dsr.model.external.log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A door or DSR log entry as sent to the clients. */
public class LogEntry {

    private String requestId;
    /**
     * java.util.Date is mutable and is stored and returned by reference, so changing it elsewhere
     * changes this entry too.
     */
    private Date timeStamp;
    private String family;
    private String code;
    private String originId;
    private String originType;
    private List<LogData> logData;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    /**
     * Creates the list on first read so callers can append details directly; setting null brings
     * back lazy creation on the next read.
     */
    public List<LogData> getLogData() {
        if (logData == null) {
            logData = new ArrayList<>();
        }
        return logData;
    }

    public void setLogData(List<LogData> logData) {
        this.logData = logData;
    }
}
