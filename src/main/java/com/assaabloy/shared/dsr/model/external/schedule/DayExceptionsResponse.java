/*
 * Wraps a list of day exceptions as one response.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

import java.util.ArrayList;
import java.util.List;

public class DayExceptionsResponse {

    private List<DayException> dayExceptions;

    /**
     * Lazily creates an empty list so callers never get null.
     */
    public List<DayException> getDayExceptions() {
        if (dayExceptions == null) {
            dayExceptions = new ArrayList<>();
        }
        return dayExceptions;
    }

    public void setDayExceptions(List<DayException> dayExceptions) {
        this.dayExceptions = dayExceptions;
    }
}
