/*
 * Lists the codes a log entry can carry; an entry gets one through LogEntry.setCode or the
 * LogEntryBuilder constructors.
 */
package com.assaabloy.shared.dsr.model.internal.log;

// Code of a log entry.
public enum LogCode {

    LOG_RETRIEVED,
    AUDIT_LOG,
    ACCESSPOINT_REPLACED,
    ACCESSPOINT_DELETED,
    NVRAM_CLEAR,
    ACCESSPOINT_ENABLE_ENHANCED_MODE,
    ACCESSPOINT_DISABLE_ENHANCED_MODE,
    USER_ADD,
    USER_REVOKE,
    USER_MODIFY,
    LOG_LOGCLEARED,
    RESET_PERFORMED
}
