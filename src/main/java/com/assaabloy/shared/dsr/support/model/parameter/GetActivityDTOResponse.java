/*
 * An activity report page: its entries, a separate count, a status code and a message.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import java.util.ArrayList;
import java.util.List;

public class GetActivityDTOResponse {

    private List<ActivityDto> activityDTOs;
    /**
     * Set on its own, so it can differ from the size of the list.
     */
    private long count;
    private StatusCode status;
    private String message;

    public List<ActivityDto> getActivityDTOs() {
        // Creates an empty list on first access. The getter returns the field itself, so callers
        // can add to it directly.
        if (activityDTOs == null) {
            activityDTOs = new ArrayList<>();
        }
        return activityDTOs;
    }

    public void setActivityDTOs(List<ActivityDto> activityDTOs) {
        this.activityDTOs = activityDTOs;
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
