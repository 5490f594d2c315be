/*
 * Plain bean with a numeric id, a lock id, a log time stamp and a voltage, with underscored field
 * names that the getters and setters follow.
 */
package com.assaabloy.shared.dsr.model.internal;

import java.sql.Timestamp;

// A battery record of a lock (time stamps in GMT).
public class Battery {

    /**
     * Boxed Long, so it stays null until set.
     */
    private Long id;
    private String lock_id;
    private Timestamp log_timestamp;
    /**
     * Kept as a string; no numeric parsing happens here.
     */
    private String voltage;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLock_id() {
        return lock_id;
    }

    public void setLock_id(String lock_id) {
        this.lock_id = lock_id;
    }

    public Timestamp getLog_timestamp() {
        return log_timestamp;
    }

    public void setLog_timestamp(Timestamp log_timestamp) {
        this.log_timestamp = log_timestamp;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }
}
