/*
 * A plain bean for one battery reading, with every value held as a String.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

/** One battery reading of the battery report. */
public class BatteryDto {

    /**
     * Free text; no date format is enforced here.
     */
    private String timeStamp;
    /**
     * Kept as text; nothing here parses it or fixes a unit.
     */
    private String voltage;
    private String accesspointid;
    private String description;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getAccesspointid() {
        return accesspointid;
    }

    public void setAccesspointid(String accesspointid) {
        this.accesspointid = accesspointid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
