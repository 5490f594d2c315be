/*
 * An immutable battery reading: a SQL timestamp and a voltage, both set once by the constructor.
 */
package com.assaabloy.shared.dsr.model.internal.log;

import java.sql.Timestamp;

// One battery reading of an access point.
public class BatteryDto {

    private final Timestamp timestamp;
    /**
     * A String, so no unit or number format is enforced here.
     */
    private final String voltage;

    public BatteryDto(Timestamp timestamp, String voltage) {
        this.timestamp = timestamp;
        this.voltage = voltage;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public String getVoltage() {
        return voltage;
    }
}
