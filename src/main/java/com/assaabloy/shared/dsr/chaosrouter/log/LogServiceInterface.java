/*
 * Declares the storage operations for DSR log entries. They cover saving entries, reading unread
 * entries and marking them read, and date range queries for one or all access points. They also
 * cover audit storage with a last sync time per key, battery readings and searches, and string
 * config properties. DeviceSpecificCommandService uses saveLogs to record each command as one
 * audit entry.
 */
package com.assaabloy.shared.dsr.chaosrouter.log;

import com.assaabloy.shared.dsr.model.internal.log.BatteryDto;
import com.assaabloy.shared.dsr.model.internal.log.BatteryInternalSearchBean;
import com.assaabloy.shared.dsr.model.internal.log.InternalSearchBean;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/** Stored logs, audits, battery records and config properties. */
public interface LogServiceInterface {

	void saveLogs(List<LogEntry> logs);

	void saveBatteryReading(String accessPointId, Date timeStamp, String voltage);

	List<LogEntry> getUnreadLogs();

	List<LogEntry> getUnreadLogs(String accessPointId);

	void markLogsAsRead(List<LogEntry> logEntries);

	List<LogEntry> getLogsByDate(String accessPointId, Date startDate, Date endDate);

	List<LogEntry> getLogsByDate(Date startDate, Date endDate);

	void saveAudits(List<LogEntry> audits);

	Long getLastAuditSynchTime(String key);

	void updateLastAuditSynchTime(String key, long timeInMillis);

	String getConfigProperty(String key);

	void setConfigProperty(String key, String value);

	InternalSearchBean getActivityBySearchContext(InternalSearchBean searchBean);

	BatteryInternalSearchBean getBatteryBySearchContext(BatteryInternalSearchBean searchBean);

	List<BatteryDto> getBatteryLogs(String serialNumber, int maxResults, String sortOrder, GregorianCalendar startDate);
}
