/*
 * Copies an internal log entry field by field into a new external log entry, turning enums into
 * their names and the request id into a string. A null request id, family, code or origin leaves
 * the matching external fields null rather than failing. Each log data item becomes a new external
 * item holding its name and a single string value.
 */
package com.assaabloy.shared.dsr.log;

import com.assaabloy.shared.dsr.model.external.log.LogData;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.internal.log.LogDataValue;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.translator.Externalizer;

/** Converts an internal log entry to the external (SOAP) log entry. */
public class LogEntryExternalizer implements Externalizer<LogEntry, com.assaabloy.shared.dsr.model.external.log.LogEntry> {

	@Override
	public com.assaabloy.shared.dsr.model.external.log.LogEntry externalize(LogEntry internal) {
		com.assaabloy.shared.dsr.model.external.log.LogEntry external = new com.assaabloy.shared.dsr.model.external.log.LogEntry();
		// Uses toString of the request id when present, so the external form is plain text.
		external.setRequestId(internal.getRequestId() == null ? null : internal.getRequestId().toString());
		external.setTimeStamp(internal.getTimeStamp());
		external.setFamily(internal.getFamily() == null ? null : internal.getFamily().name());
		external.setCode(convertCode(internal.getCode()));
		// Without an origin, originId and originType stay unset; with one, a null origin type
		// still yields a null originType.
		if (internal.getOrigin() != null) {
			external.setOriginId(internal.getOrigin().getOriginId());
			external.setOriginType(internal.getOrigin().getLogOriginType() == null ? null
					: internal.getOrigin().getLogOriginType().name());
		}
		for (com.assaabloy.shared.dsr.model.internal.log.LogData internalData : internal.getLogData()) {
			LogData data = new LogData();
			data.setName(internalData.getName());
			LogDataValue value = internalData.getValue();
			// A string value takes precedence; otherwise the int value is written as decimal text,
			// so 42 becomes "42". If both are null the value is set to null, and a null
			// LogDataValue leaves the value unset.
			if (value != null) {
				data.setValue(value.getStringValue() != null ? value.getStringValue()
						: value.getIntValue() == null ? null : String.valueOf(value.getIntValue()));
			}
			external.getLogData().add(data);
		}
		return external;
	}

	/**
	 * Maps a code to its enum name, or to null for a null code.
	 */
	public String convertCode(LogCode code) {
		return code == null ? null : code.name();
	}
}
