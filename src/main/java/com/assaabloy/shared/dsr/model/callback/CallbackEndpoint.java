package com.assaabloy.shared.dsr.model.callback;

import java.util.Date;

/** A registered callback subscriber URL and its failed deliveries. */
public class CallbackEndpoint {

    /**
     * The id has no setter and is set only in the constructor, while the URL can change.
     */
    private String id;
    private String url;
    /**
     * Starts at 0, and lastFailedCallbackDate stays null until a failure is recorded.
     */
    private int failedCallbacks;
    private Date lastFailedCallbackDate;

    public CallbackEndpoint(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFailedCallbacks() {
        return failedCallbacks;
    }

    public void setFailedCallbacks(int failedCallbacks) {
        this.failedCallbacks = failedCallbacks;
    }

    public Date getLastFailedCallbackDate() {
        return lastFailedCallbackDate;
    }

    public void setLastFailedCallbackDate(Date lastFailedCallbackDate) {
        this.lastFailedCallbackDate = lastFailedCallbackDate;
    }
}
