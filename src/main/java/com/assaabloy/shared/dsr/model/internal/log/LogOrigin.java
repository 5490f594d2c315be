package com.assaabloy.shared.dsr.model.internal.log;

// Where a log entry comes from: the kind of source and its id (e.g. an access point id).
public class LogOrigin {

    /**
     * Both fields are null until set; createDsrLogEntry sets the type to DSR.
     */
    private LogOriginType logOriginType;
    private String originId;

    public LogOriginType getLogOriginType() {
        return logOriginType;
    }

    public void setLogOriginType(LogOriginType logOriginType) {
        this.logOriginType = logOriginType;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }
}
