package com.assaabloy.shared.dsr.model.internal;

// Life cycle of a bulk import file.
public enum BulkImportFileStatus {

    /**
     * ordinal() follows this declaration order, upload stages before import stages.
     */
    UPLOAD_IN_PROGRESS,
    UPLOAD_SUCCESS,
    UPLOAD_FAILED,
    BULK_IMPORT_WAIT,
    BULK_IMPORT_STARTED,
    BULK_IMPORT_FAILED,
    BULK_IMPORT_COMPLETED
}
