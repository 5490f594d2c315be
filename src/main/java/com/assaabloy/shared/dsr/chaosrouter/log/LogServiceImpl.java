package com.assaabloy.shared.dsr.chaosrouter.log;

import com.assaabloy.shared.dsr.dao.DoorDAO;
import com.assaabloy.shared.dsr.model.internal.Battery;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.log.BatteryDto;
import com.assaabloy.shared.dsr.model.internal.log.BatteryInternalSearchBean;
import com.assaabloy.shared.dsr.model.internal.log.InternalSearchBean;
import com.assaabloy.shared.dsr.model.internal.log.LogData;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.util.DsrProperties;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** In-memory store of door and DSR logs (with a read flag), Medeco audits, battery records and config properties. */
public class LogServiceImpl implements LogServiceInterface {

	/**
	 * Upper bound on the entries one unread query returns; the rest follow on later calls once
	 * these are marked read.
	 */
	private static final int MAX_UNREAD_LOGS = 101;
	/**
	 * Entries without a time come first, and ties on time fall back to the id, which is save
	 * order.
	 */
	private static final Comparator<LogEntry> OLDEST_FIRST = Comparator
			.comparing(LogEntry::getTimeStamp, Comparator.nullsFirst(Comparator.naturalOrder()))
			.thenComparing(LogEntry::getId);

	private final List<LogEntry> logs = new ArrayList<>();
	/**
	 * Reading does not mark anything, so the same entries come back until markLogsAsRead is
	 * called.
	 */
	private final Set<Long> readLogIds = new HashSet<>();
	private final List<Battery> batteries = new ArrayList<>();
	private final Map<String, String> configProperties = new HashMap<>();
	private long nextLogId = 1;
	private long nextBatteryId = 1;
	private DsrProperties dsrProperties;
	private DoorDAO doorDAO;

	public void setDsrProperties(DsrProperties dsrProperties) {
		this.dsrProperties = dsrProperties;
	}

	public void setDoorDAO(DoorDAO doorDAO) {
		this.doorDAO = doorDAO;
	}

	@Override
	public synchronized void saveLogs(List<LogEntry> logEntries) {
		// Ids overwrite any id the entry had and count up from 1 in save order; a missing time
		// becomes the save time.
		for (LogEntry logEntry : logEntries) {
			logEntry.setId(nextLogId++);
			if (logEntry.getTimeStamp() == null) {
				logEntry.setTimeStamp(new Date());
			}
			logs.add(logEntry);
		}
	}

	@Override
	public synchronized void saveBatteryReading(String accessPointId, Date timeStamp, String voltage) {
		Battery battery = new Battery();
		battery.setId(nextBatteryId++);
		battery.setLock_id(accessPointId);
		// timeStamp must not be null.
		battery.setLog_timestamp(new Timestamp(timeStamp.getTime()));
		battery.setVoltage(voltage);
		batteries.add(battery);
	}

	@Override
	public List<LogEntry> getUnreadLogs() {
		return unreadLogs(logEntry -> true);
	}

	@Override
	public List<LogEntry> getUnreadLogs(String accessPointId) {
		return unreadLogs(logEntry -> isFrom(logEntry, accessPointId));
	}

	/**
	 * The public getters go through these synchronized helpers so that filtering runs under the
	 * lock.
	 */
	private synchronized List<LogEntry> unreadLogs(Predicate<LogEntry> filter) {
		return logs.stream().filter(logEntry -> !readLogIds.contains(logEntry.getId())).filter(filter)
				.sorted(OLDEST_FIRST).limit(MAX_UNREAD_LOGS).collect(Collectors.toCollection(ArrayList::new));
	}

	@Override
	public synchronized void markLogsAsRead(List<LogEntry> logEntries) {
		for (LogEntry logEntry : logEntries) {
			readLogIds.add(logEntry.getId());
		}
	}

	@Override
	public List<LogEntry> getLogsByDate(String accessPointId, Date startDate, Date endDate) {
		return logsByDate(logEntry -> isFrom(logEntry, accessPointId), startDate, endDate);
	}

	@Override
	public List<LogEntry> getLogsByDate(Date startDate, Date endDate) {
		return logsByDate(logEntry -> true, startDate, endDate);
	}

	private synchronized List<LogEntry> logsByDate(Predicate<LogEntry> filter, Date startDate, Date endDate) {
		return logs.stream().filter(filter).filter(logEntry -> isBetween(logEntry.getTimeStamp(), startDate, endDate))
				.sorted(OLDEST_FIRST).collect(Collectors.toCollection(ArrayList::new));
	}

	/**
	 * Audits go into the same list as logs, so they also show up in the unread and date queries.
	 */
	@Override
	public void saveAudits(List<LogEntry> audits) {
		saveLogs(audits);
	}

	/**
	 * A missing key gives 0; a value that is not a number after trimming throws
	 * NumberFormatException.
	 */
	@Override
	public Long getLastAuditSynchTime(String key) {
		String value = getConfigProperty(key);
		return value == null ? 0L : Long.valueOf(value.trim());
	}

	@Override
	public void updateLastAuditSynchTime(String key, long timeInMillis) {
		setConfigProperty(key, String.valueOf(timeInMillis));
	}

	/**
	 * Values set at runtime override DsrProperties, but live only in memory.
	 */
	@Override
	public synchronized String getConfigProperty(String key) {
		if (configProperties.containsKey(key)) {
			return configProperties.get(key);
		}
		return dsrProperties.getProperty(key);
	}

	@Override
	public synchronized void setConfigProperty(String key, String value) {
		configProperties.put(key, value);
	}

	@Override
	public synchronized InternalSearchBean getActivityBySearchContext(InternalSearchBean searchBean) {
		List<String> searchList = searchBean.getSearchList() == null ? Collections.emptyList() : searchBean.getSearchList();
		Predicate<LogEntry> matches;
		// The match is exact and case-sensitive; any other value, null included, searches by door
		// serial number.
		if ("CARDHOLDER".equals(searchBean.getActivityType())) {
			matches = logEntry -> isForCardholder(logEntry, searchList);
		} else {
			// Serial numbers are resolved to door ids once per search; entries with no origin
			// never match.
			Set<String> doorIds = doorIdsBySerialNumber(searchList);
			matches = logEntry -> logEntry.getOrigin() != null && doorIds.contains(logEntry.getOrigin().getOriginId());
		}
		List<LogEntry> found = logs.stream().filter(matches)
				.filter(logEntry -> isBetween(logEntry.getTimeStamp(), searchBean.getStartDate(), searchBean.getEndDate()))
				.sorted(order(OLDEST_FIRST, searchBean.getSortOrder())).collect(Collectors.toList());
		// The total counts all matches before paging.
		searchBean.setTotalRecordsCount(found.size());
		searchBean.setPaginatedResultList(page(found, searchBean.getOffset(), searchBean.getMaxResult()));
		return searchBean;
	}

	@Override
	public synchronized BatteryInternalSearchBean getBatteryBySearchContext(BatteryInternalSearchBean searchBean) {
		// With all endpoints selected, the search list is ignored.
		Set<String> doorIds = searchBean.isAllBatteryEndPointSelected() ? null
				: doorIdsBySerialNumber(searchBean.getSearchList() == null ? Collections.emptyList() : searchBean.getSearchList());
		Comparator<Battery> byTime = Comparator.comparing(Battery::getLog_timestamp).thenComparing(Battery::getId);
		List<Battery> found = batteries.stream().filter(battery -> doorIds == null || doorIds.contains(battery.getLock_id()))
				.filter(battery -> isBetween(battery.getLog_timestamp(), searchBean.getStartDate(), searchBean.getEndDate()))
				.sorted(order(byTime, searchBean.getSortOrder())).collect(Collectors.toList());
		searchBean.setTotalRecordsCount(found.size());
		searchBean.setPaginatedResultList(page(found, searchBean.getOffset(), searchBean.getMaxResult()));
		return searchBean;
	}

	@Override
	public synchronized List<BatteryDto> getBatteryLogs(String serialNumber, int maxResults, String sortOrder,
			GregorianCalendar startDate) {
		Set<String> doorIds = doorIdsBySerialNumber(Collections.singletonList(serialNumber));
		// Only a lower bound; a null start returns every reading.
		Date from = startDate == null ? null : startDate.getTime();
		Comparator<Battery> byTime = Comparator.comparing(Battery::getLog_timestamp).thenComparing(Battery::getId);
		List<Battery> found = batteries.stream().filter(battery -> doorIds.contains(battery.getLock_id()))
				.filter(battery -> isBetween(battery.getLog_timestamp(), from, null))
				.sorted(order(byTime, sortOrder)).collect(Collectors.toList());
		List<BatteryDto> result = new ArrayList<>();
		for (Battery battery : page(found, 0, maxResults)) {
			result.add(new BatteryDto(battery.getLog_timestamp(), battery.getVoltage()));
		}
		return result;
	}

	/**
	 * Scans all doors: unknown serial numbers match nothing, and several doors sharing a serial
	 * number all match.
	 */
	private Set<String> doorIdsBySerialNumber(List<String> serialNumbers) {
		Set<String> doorIds = new HashSet<>();
		for (Door door : doorDAO.getAllDoors()) {
			if (serialNumbers.contains(door.getSerialNumber())) {
				doorIds.add(door.getId());
			}
		}
		return doorIds;
	}

	/**
	 * Matches on the entry's cardholder id or on a "userId" data value, whose name is compared
	 * ignoring case.
	 */
	private static boolean isForCardholder(LogEntry logEntry, List<String> cardholderIds) {
		if (logEntry.getCardholder() != null && cardholderIds.contains(logEntry.getCardholder().getId())) {
			return true;
		}
		for (LogData data : logEntry.getLogData()) {
			if ("userId".equalsIgnoreCase(data.getName()) && data.getValue() != null
					&& cardholderIds.contains(data.getValue().getStringValue())) {
				return true;
			}
		}
		return false;
	}

	private static boolean isFrom(LogEntry logEntry, String accessPointId) {
		return logEntry.getOrigin() != null && accessPointId != null && accessPointId.equals(logEntry.getOrigin().getOriginId());
	}

	/**
	 * Both bounds are inclusive: with start 10:00 and end 11:00, entries at 10:00 and 11:00 both
	 * match. A null date matches only when neither bound is given.
	 */
	private static boolean isBetween(Date date, Date startDate, Date endDate) {
		if (date == null) {
			return startDate == null && endDate == null;
		}
		return (startDate == null || !date.before(startDate)) && (endDate == null || !date.after(endDate));
	}

	/**
	 * Only "desc" in any case reverses the order; anything else, null included, sorts ascending.
	 */
	private static <T> Comparator<T> order(Comparator<T> ascending, String sortOrder) {
		return "desc".equalsIgnoreCase(sortOrder) ? ascending.reversed() : ascending;
	}

	/**
	 * With 25 items, offset 20 and max 10 the result is items 20 to 24. A negative offset acts as
	 * 0, an offset past the end gives an empty list, and a max of 0 or less means no limit.
	 */
	private static <T> List<T> page(List<T> all, int offset, int maxResults) {
		int from = Math.min(Math.max(offset, 0), all.size());
		int to = maxResults > 0 ? Math.min(from + maxResults, all.size()) : all.size();
		return new ArrayList<>(all.subList(from, to));
	}
}
