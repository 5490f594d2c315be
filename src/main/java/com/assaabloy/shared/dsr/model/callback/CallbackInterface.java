package com.assaabloy.shared.dsr.model.callback;

import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.model.external.log.LogEntry;

/** What a callback subscriber is sent: new events and updated access points. */
public interface CallbackInterface {

    /**
     * Subscribers get the external log entry model, not the internal one.
     */
    void newEvent(LogEntry logEntry);

    void notifyUpdated(AccessPoint accessPoint);
}
