package com.assaabloy.shared.dsr.model.parameter;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/** Named apart from the wrapper element of the operation with the same name. */
@XmlType(name = "GetStatusResponse")
public class GetStatusResponse {

    /**
     * Stays null until set. The getter returns the stored Date object itself.
     */
    private Date lastTimeDsrGotOnline;

    public Date getLastTimeDsrGotOnline() {
        return lastTimeDsrGotOnline;
    }

    public void setLastTimeDsrGotOnline(Date lastTimeDsrGotOnline) {
        this.lastTimeDsrGotOnline = lastTimeDsrGotOnline;
    }
}
