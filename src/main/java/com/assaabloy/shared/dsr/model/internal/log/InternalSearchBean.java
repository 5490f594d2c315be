package com.assaabloy.shared.dsr.model.internal.log;

// Activity search: criteria in, one page of log entries and the total count out.
public class InternalSearchBean extends SearchBean<LogEntry> {

    /**
     * Null when unset; it is held as free text, not as a LogCode.
     */
    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
