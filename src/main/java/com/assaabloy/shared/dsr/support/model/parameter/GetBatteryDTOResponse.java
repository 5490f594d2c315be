/*
 * A battery report page: its readings, a separate count, a status code and a message.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import java.util.ArrayList;
import java.util.List;

public class GetBatteryDTOResponse {

    private List<BatteryDto> batteryDTOs;
    /**
     * Set on its own, so it can differ from the size of the list.
     */
    private long count;
    private StatusCode status;
    private String message;

    public List<BatteryDto> getBatteryDTOs() {
        // Creates an empty list on first access. Items added through the getter go into this
        // response.
        if (batteryDTOs == null) {
            batteryDTOs = new ArrayList<>();
        }
        return batteryDTOs;
    }

    public void setBatteryDTOs(List<BatteryDto> batteryDTOs) {
        this.batteryDTOs = batteryDTOs;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public StatusCode getStatus() {
        return status;
    }

    public void setStatus(StatusCode status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
