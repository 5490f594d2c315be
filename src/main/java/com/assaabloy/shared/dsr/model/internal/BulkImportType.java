package com.assaabloy.shared.dsr.model.internal;

// Kind of bulk import data; each kind has its own file name (none is a prefix or suffix of another).
public enum BulkImportType {

    ACCESS_POINTS("AccessPoints.csv"),
    USERS("Users.csv"),
    DAY_PERIODS("DayPeriods.csv"),
    DAY_EXCEPTIONS("DayExceptions.csv"),
    DAY_EXCEPTION_GROUPS("DayExceptionGroups.csv"),
    SCHEDULES("Schedules.csv"),
    AUTHORIZATIONS("Authorizations.csv");

    private final String fileName;

    BulkImportType(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Fixed per type, e.g. USERS gives Users.csv; keep each name distinct when adding a type.
     */
    public String getFileName() {
        return fileName;
    }
}
