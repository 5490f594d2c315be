/*
 * Plain bean with an id, a URL, a failed-callback counter and the time of the last failure, none
 * of it validated or updated here.
 */
package com.assaabloy.shared.dsr.model.external.callback;

import java.util.Date;

/** A registered callback URL and its failure count. */
public class CallbackEndpoint {

    private String id;
    private String url;
    /**
     * Primitive int that defaults to zero; nothing here increments it, so callers set the new
     * count themselves.
     */
    private int failedCallbacks;
    /**
     * Null unless set; the Date is stored and returned by reference.
     */
    private Date lastFailedCallbackDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
