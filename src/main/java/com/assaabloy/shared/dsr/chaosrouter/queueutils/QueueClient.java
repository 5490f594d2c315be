package com.assaabloy.shared.dsr.chaosrouter.queueutils;

/** The access point command queue: door commands are carried out at once, so no messages wait to be purged. */
public class QueueClient<T> {

    /**
     * Does nothing, so it can be called with any subject, including null.
     */
    public void purgeMessagesForSubject(String subject) {
    }
}
