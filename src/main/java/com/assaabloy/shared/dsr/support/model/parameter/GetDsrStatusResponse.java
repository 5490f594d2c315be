/*
 * Wraps the last time the DSR came online as a response; the value stays null until it is set.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import java.util.Date;

public class GetDsrStatusResponse {

    private Date lastTimeDsrGotOnline;

    public GetDsrStatusResponse() {
    }

    public GetDsrStatusResponse(Date lastTimeDsrGotOnline) {
        this.lastTimeDsrGotOnline = lastTimeDsrGotOnline;
    }

    public Date getLastTimeDsrGotOnline() {
        return lastTimeDsrGotOnline;
    }

    public void setLastTimeDsrGotOnline(Date lastTimeDsrGotOnline) {
        this.lastTimeDsrGotOnline = lastTimeDsrGotOnline;
    }
}
