package com.assaabloy.shared.dsr.medeco.utils;

import com.assaabloy.shared.dsr.chaosrouter.OpeningRepository;
import com.assaabloy.shared.dsr.exception.BadParameterException;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditDTO;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditEntryType;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.Opening;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.log.LogEntryBuilder;
import com.assaabloy.shared.dsr.model.internal.log.LogFamily;
import com.assaabloy.shared.dsr.model.internal.log.LogOrigin;
import com.assaabloy.shared.dsr.model.internal.log.LogOriginType;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.translator.Translator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// Turns Medeco audits into DSR audit log entries of the access point whose cylinder made them (internalizer only).
public class LogEntryToAuditTranslator implements Translator<List<LogEntry>, List<AuditDTO>> {

	private static final Logger LOGGER = LogManager.getLogger(LogEntryToAuditTranslator.class);

	private static final String KEY_SERIAL_NUMBER = "keySerialNumber";

	private static final String USER_ID = "userId";

	private static final String USER_TIME_ZONE = "userTimeZone";

	/**
	 * Cylinder serial numbers are looked up in this repository first.
	 */
	private OpeningRepository openingRepository;

	/**
	 * This is used only when the opening repository has no opening for a cylinder.
	 */
	private DoorEventInterface doorEventInterface;

	public void setOpeningRepository(OpeningRepository openingRepository) {
		this.openingRepository = openingRepository;
	}

	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}

	@Override
	public List<AuditDTO> externalize(List<LogEntry> internal) {
		return null;
	}

	/**
	 * A null list gives an empty list, never null. Audits whose cylinder maps to no opening or
	 * access point are logged and dropped, so the result can be shorter than the input.
	 */
	@Override
	public List<LogEntry> internalizer(List<AuditDTO> audits) {
		List<LogEntry> logEntries = new ArrayList<LogEntry>();
		if (audits == null) {
			return logEntries;
		}
		for (AuditDTO audit : audits) {
			String accessPointId = getAccessPointId(audit.getCylinderSerialNumber());
			if (accessPointId == null) {
				LOGGER.info("Medeco audit of unknown cylinder skipped: " + audit.getCylinderSerialNumber());
				continue;
			}
			LogOrigin origin = new LogOrigin();
			// Only KEY audits get a KEY origin. Every other type, including null, becomes
			// CYLINDER. The origin id is the access point id, not the cylinder serial.
			origin.setLogOriginType(audit.getAuditType() == AuditEntryType.KEY ? LogOriginType.KEY : LogOriginType.CYLINDER);
			origin.setOriginId(accessPointId);
			// An audit without a timestamp is stamped with the time of translation.
			Date timeStamp = audit.getTimestamp() == null ? new Date() : audit.getTimestamp().getTime();
			LogEntryBuilder builder = new LogEntryBuilder(LogFamily.AUDIT, LogCode.AUDIT_LOG, origin, timeStamp);
			// Null fields are left out of the entry's data instead of being stored as null.
			addData(builder, KEY_SERIAL_NUMBER, audit.getKeySerialNumber());
			addData(builder, USER_ID, audit.getCardholderId());
			addData(builder, USER_TIME_ZONE, audit.getTimezone());
			logEntries.add(builder.getLogEntry());
		}
		return logEntries;
	}

	/**
	 * Null for a null serial, or when neither the openings nor the door agents know it. A
	 * BadParameterException is taken to mean unknown.
	 */
	private String getAccessPointId(String cylinderSerialNumber) {
		if (cylinderSerialNumber == null) {
			return null;
		}
		Opening opening = openingRepository.getOpeningByCylinderSerialNumber(cylinderSerialNumber);
		if (opening != null) {
			return opening.getId();
		}
		try {
			Door door = doorEventInterface.getAccessPointBySerialNumber(cylinderSerialNumber);
			return door == null ? null : door.getId();
		} catch (BadParameterException unknownSerialNumber) {
			return null;
		}
	}

	private static void addData(LogEntryBuilder builder, String name, String value) {
		if (value != null) {
			builder.addStringData(name, value);
		}
	}
}
