/*
 * Mutable record of one import file: id, file name, import type, upload and processing times,
 * current status, retry count and failure reason, with plain getters and setters.
 */
package com.assaabloy.shared.dsr.model.external;

import java.util.Date;

/** Status record of one bulk import file. */
public class BulkImportStatus {

    /**
     * Primitive long, so an unset id reads as 0.
     */
    private long statusId;
    private String fileName;
    private BulkImportType importType;
    private Date uploadTime;
    /**
     * Start and end times are separate Dates with no check that the end follows the start, and
     * either may be null.
     */
    private Date processingStartTime;
    private Date processingEndTime;
    private BulkImportFileStatus status;
    /**
     * Primitive int that starts at 0; nothing here increments it, so callers must set it.
     */
    private int retryCount;
    /**
     * Free text, null unless set.
     */
    private String reason;

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public BulkImportType getImportType() {
        return importType;
    }

    public void setImportType(BulkImportType importType) {
        this.importType = importType;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Date getProcessingStartTime() {
        return processingStartTime;
    }

    public void setProcessingStartTime(Date processingStartTime) {
        this.processingStartTime = processingStartTime;
    }

    public Date getProcessingEndTime() {
        return processingEndTime;
    }

    public void setProcessingEndTime(Date processingEndTime) {
        this.processingEndTime = processingEndTime;
    }

    public BulkImportFileStatus getStatus() {
        return status;
    }

    public void setStatus(BulkImportFileStatus status) {
        this.status = status;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
