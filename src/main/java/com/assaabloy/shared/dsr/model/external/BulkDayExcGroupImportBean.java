/*
 * Holds one row of a day exception group import as two strings, the group id and a single day
 * exception id, both null until set.
 */
package com.assaabloy.shared.dsr.model.external;

/** One row of the day exception groups import file. */
public class BulkDayExcGroupImportBean {

    private String dayExceptionGroupId;
    private String dayExceptionId;

    public String getDayExceptionGroupId() {
        return dayExceptionGroupId;
    }

    public void setDayExceptionGroupId(String dayExceptionGroupId) {
        this.dayExceptionGroupId = dayExceptionGroupId;
    }

    public String getDayExceptionId() {
        return dayExceptionId;
    }

    public void setDayExceptionId(String dayExceptionId) {
        this.dayExceptionId = dayExceptionId;
    }
}
