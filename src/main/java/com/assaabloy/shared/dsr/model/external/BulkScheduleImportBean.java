/*
 * Holds one schedule row linking a schedule id to one day period id and one day exception group
 * id.
 */
package com.assaabloy.shared.dsr.model.external;

/** One row of the schedules import file. */
public class BulkScheduleImportBean {

    private String scheduleId;
    /**
     * Each id is a plain string; the bean does not check that the referenced day period or group
     * exists.
     */
    private String dayPeriodId;
    private String dayExceptionGroupId;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getDayPeriodId() {
        return dayPeriodId;
    }

    public void setDayPeriodId(String dayPeriodId) {
        this.dayPeriodId = dayPeriodId;
    }

    public String getDayExceptionGroupId() {
        return dayExceptionGroupId;
    }

    public void setDayExceptionGroupId(String dayExceptionGroupId) {
        this.dayExceptionGroupId = dayExceptionGroupId;
    }
}
