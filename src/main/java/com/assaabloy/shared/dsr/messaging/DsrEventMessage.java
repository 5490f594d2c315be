package com.assaabloy.shared.dsr.messaging;

/** An event carrying a log entry or a batch of logs, on its way to storage and subscribers. */
public class DsrEventMessage<T> {

    /**
     * Fixed at construction and not checked for null.
     */
    private final T payload;

    public DsrEventMessage(T payload) {
        this.payload = payload;
    }

    public T getPayload() {
        return payload;
    }
}
