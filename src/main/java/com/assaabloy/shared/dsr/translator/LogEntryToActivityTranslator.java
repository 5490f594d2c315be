/*
 * Turns lock and key log entries into activity DTOs for the support tool. externalize collects the
 * distinct non-empty origin ids, loads all matching doors with one DoorDAO call, and passes each
 * entry with its door to copyLogEntryToActivity. That method fills the time, event and credential
 * fields from the entry's name/value log data, and for a user id it calls getSargetntUserDetails
 * to pull credential and name details from the Sargent user and cardholder DAOs. Later steps
 * overwrite earlier ones, so the order of those steps decides the final field values. The door,
 * cardholder and Sargent user DAOs are set through setters before externalize is called.
 */
package com.assaabloy.shared.dsr.translator;

import com.assaabloy.shared.dsr.chaosrouter.exception.ActivityRetrivalException;
import com.assaabloy.shared.dsr.dao.CardholderDAO;
import com.assaabloy.shared.dsr.dao.DAOException;
import com.assaabloy.shared.dsr.dao.DoorDAO;
import com.assaabloy.shared.dsr.log.LogEntryExternalizer;
import com.assaabloy.shared.dsr.medeco.utils.XMLToJavaCalanderTranslator;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.log.LogData;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.log.LogOriginType;
import com.assaabloy.shared.dsr.sargent.model.SargentUser;
import com.assaabloy.shared.dsr.sargent.model.SargentUserDAO;
import com.assaabloy.shared.dsr.support.model.parameter.ActivityDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Converts list of LogEntry to list of ActivityDto, updating user
 * credential and user details based on access point and credential key.
 */
public class LogEntryToActivityTranslator implements Translator<List<LogEntry>, List<ActivityDto>> {

	/**
	 * Log data names are compared with these keys case-insensitively.
	 */
	private static final String KEY_SERIAL_NUMBER = "keySerialNumber";

	private static final String USER_ID = "userId";

	private static final String USER_TIME_ZONE = "userTimeZone";

	private static final Logger LOGGER = LogManager.getLogger(LogEntryToActivityTranslator.class);

	private static final String CREDENTIAL_TYPE = "credentialType";

	private static final String PRIMARY_CREDENTIAL = "primaryCredential";

	private static final String PRIMARY_CREDENTIAL_TYPE = "primaryCredentialType";

	Map<String, List<String>> userNumberMap = new HashMap<String, List<String>>();

	List<String> doorList = new ArrayList<String>();
	List<Integer> userNumberList = new ArrayList<Integer>();

	public void setCardholderDAO(CardholderDAO cardholderDAO) {
		this.cardholderDAO = cardholderDAO;
	}

	/**
	 * @return the sargentUserDAO
	 */
	public SargentUserDAO getSargentUserDAO() {
		return sargentUserDAO;
	}

	/**
	 * @param sargentUserDAO
	 *            the sargentUserDAO to set
	 */
	public void setSargentUserDAO(SargentUserDAO sargentUserDAO) {
		this.sargentUserDAO = sargentUserDAO;
	}

	public DoorDAO doorDAO;

	public CardholderDAO cardholderDAO;

	public SargentUserDAO sargentUserDAO;

	/**
	 * @param doorDAO
	 *            the doorDAO to set
	 */
	public void setDoorDAO(DoorDAO doorDAO) {
		this.doorDAO = doorDAO;
	}

	/**
	 * Shared raw-typed translator that turns an entry's timestamp into the XMLGregorianCalendar
	 * the DTO holds; the cast in copyLogEntryToActivity relies on that return type.
	 */
	private static Translator dateTimeTranslator = new XMLToJavaCalanderTranslator();

	@Override
	public List<ActivityDto> externalize(List<LogEntry> logEntires) {

		List<ActivityDto> activityList = null;

		// Empty input returns null, not an empty list, without any DAO call.
		if (logEntires.isEmpty()) {
			return activityList;
		}

		List<String> originIdlist = new ArrayList<String>();
		Set<String> originIdSet = new HashSet<String>();

		try {

			if (logEntires != null && !logEntires.isEmpty()) {
				String originId = null;
				for (LogEntry logEntry : logEntires) {
					// getOrigin() is dereferenced for every entry, so each entry needs an origin,
					// while entries with an empty origin id are left out of the door query.
					originId = logEntry.getOrigin().getOriginId();
					if (StringUtils.isNotEmpty(originId))
						originIdSet.add(logEntry.getOrigin().getOriginId());

				}
			}

			originIdlist.addAll(originIdSet);
			// Single batched door lookup by id; an entry whose origin id is not in the map gets a
			// null door and so gets no serial number, audit type or description.
			Map<String, Door> doorId2DoorMap = doorDAO.getDoorMapByDoorParam("id", originIdlist);
			activityList = new ArrayList<ActivityDto>(logEntires.size());
			for (LogEntry logEntry : logEntires) {

				Door cylinderDoor = doorId2DoorMap.get(logEntry.getOrigin().getOriginId());

				ActivityDto activity = copyLogEntryToActivity(logEntry, cylinderDoor);
				activityList.add(activity);
			}

			LOGGER.info("Success -> While converting logEntry to Activity");
			userNumberMap.put(USER_ID, doorList);
		} catch (Exception e) {

			LOGGER.error("Exception->While converting logEntry to Activity " + e.getMessage());
			// Any failure, including DAO errors, is wrapped in ActivityRetrivalException with only
			// the message text.
			throw new ActivityRetrivalException("While converting logEntry to Activity " + e.getMessage());
		}

		return activityList;
	}

	@Override
	public List<LogEntry> internalizer(List<ActivityDto> external) {
		return null;
	}

	private ActivityDto copyLogEntryToActivity(LogEntry logEntry, Door cylinderDoor) throws Exception {

		ActivityDto activity = new ActivityDto();
		LogEntryExternalizer externalizer = new LogEntryExternalizer();

		if (logEntry != null) {

			if (logEntry.getTimeStamp() != null) {
				activity.setTimeStamp((XMLGregorianCalendar) dateTimeTranslator.externalize(logEntry.getTimeStamp()));
			}

			if (logEntry.getCode() != null) {
				activity.setEvent(externalizer.convertCode(logEntry.getCode()));
			}

			// here we getting the event logdata
			// if it is user id , setting credential holder id
			List<LogData> dataList = logEntry.getLogData();

			// Each non-null item must have both a name and a value, because the value is read
			// before the name is checked; when keys repeat, later items overwrite earlier ones.
			for (LogData logData : dataList) {

				if (logData != null) {

					String key = logData.getName();
					String value = logData.getValue().getStringValue();

					// For a user id, the holder id is set and, if the entry's origin has an id,
					// the Sargent credential and the cardholder name are looked up for that user
					// at that door.
					if (key.equalsIgnoreCase(USER_ID)) {
						activity.setCredentialHolderId(value);
						String doorId = logEntry.getOrigin().getOriginId();

						if (value != null && doorId != null)
							getSargetntUserDetails(activity, value, doorId);

					} else if (key.equalsIgnoreCase(KEY_SERIAL_NUMBER))
						activity.setCredentialSerialNumber(value);


					else if (key.equalsIgnoreCase(PRIMARY_CREDENTIAL)) {
						// A primary credential sets the serial number and resets the holder name
						// to N/A, although a later user-id lookup or an attached cardholder can
						// replace that name.
						activity.setCredentialSerialNumber(value);
						activity.setCredentialHolderFullName("N/A");
					} else if (key.equalsIgnoreCase(PRIMARY_CREDENTIAL_TYPE))
						activity.setCredentialType(value);

					else if (key.equalsIgnoreCase(USER_TIME_ZONE))
						activity.setTimezone(value);
					else if (key.equalsIgnoreCase(CREDENTIAL_TYPE))
						activity.setCredentialType(value);

				}
			}

			// Key and cylinder origins always end with credential type KEY, replacing any type
			// taken from log data or from the Sargent lookup.
			if (logEntry.getOrigin() != null && (logEntry.getOrigin().getLogOriginType() == LogOriginType.KEY
					|| logEntry.getOrigin().getLogOriginType() == LogOriginType.CYLINDER)) {

				activity.setCredentialType(LogOriginType.KEY.name());

			}

			// An attached cardholder replaces any name set earlier: the name renders as "L,F" for
			// lastname L and firstname F, as the first name alone when the last name is empty, or
			// as N/A when both are empty.
			if (logEntry.getCardholder() != null) {

				String userFullName = StringUtils.isNotEmpty(logEntry.getCardholder().getLastname())
						? logEntry.getCardholder().getLastname() + "," + logEntry.getCardholder().getFirstname()
						: StringUtils.isNotEmpty(logEntry.getCardholder().getFirstname())
								? logEntry.getCardholder().getFirstname() : "N/A";

				activity.setCredentialHolderFullName(userFullName);

			}

			if (cylinderDoor != null) {
				activity.setAccessPointSerialNumber(cylinderDoor.getSerialNumber());
				// The audit type is fixed text for key origins and is otherwise the door type's
				// display name.
				if (StringUtils.equalsIgnoreCase(logEntry.getOrigin().getLogOriginType().name(), "KEY"))
					activity.setAuditType("Medeco KEY");
				else
					activity.setAuditType(cylinderDoor.getDoorType().getDisplayName());

				activity.setDescription(cylinderDoor.getAttribute(AccessPointAttribute.DESCRIPTION));

			}

		}

		return activity;
	}

	void getSargetntUserDetails(ActivityDto activity, String userId, String doorId) {

		// Only the first Sargent user returned is used, and its credential is applied only when
		// both value and format are present, so a partial record leaves earlier fields unchanged.
		List<SargentUser> sargentUser = sargentUserDAO.getUsersByUserNumber(userId, doorId);
		// check PrimaryCredentialValue and PrimaryCredentialFormat
		if (sargentUser != null && !sargentUser.isEmpty()) {

			String credNumber = sargentUser.get(0).getPrimaryCredentialValue();
			String credType = sargentUser.get(0).getPrimaryCredentialFormat() != null
					? sargentUser.get(0).getPrimaryCredentialFormat().toString() : null;

			if (credNumber != null && credType != null) {

				activity.setCredentialSerialNumber(credNumber);
				activity.setCredentialType(credType);
			}

		}

		// The cardholder lookup runs even when no Sargent user matched, and a DAOException is
		// logged at info level and leaves the name unchanged.
		try {
			List<Cardholder> cardholderList = cardholderDAO.getCardHolderinfo(userId);

			if (cardholderList != null && !cardholderList.isEmpty()) {

				String userFullName = StringUtils.isNotEmpty(cardholderList.get(0).getLastname())
						? cardholderList.get(0).getLastname() + "," + cardholderList.get(0).getFirstname()
						: StringUtils.isNotEmpty(cardholderList.get(0).getFirstname())
								? cardholderList.get(0).getFirstname() : "N/A";

				activity.setCredentialHolderFullName(userFullName);

			}
		} catch (DAOException e) {
			LOGGER.info("Exception:" + e.getMessage());
		}

	}

}
