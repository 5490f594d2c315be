/*
 * Externalizes a list of log entries in order through one shared LogEntryExternalizer and returns
 * a new list of the same size; a null input list fails with NullPointerException.
 */
package com.assaabloy.shared.dsr.log;

import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.translator.Externalizer;

import java.util.ArrayList;
import java.util.List;

/** Converts a list of internal log entries to external (SOAP) log entries, one by one. */
public class LogEntryListExternalizer
		implements Externalizer<List<LogEntry>, List<com.assaabloy.shared.dsr.model.external.log.LogEntry>> {

	private final LogEntryExternalizer logEntryExternalizer = new LogEntryExternalizer();

	@Override
	public List<com.assaabloy.shared.dsr.model.external.log.LogEntry> externalize(List<LogEntry> internal) {
		// Presized to the input size, since each entry yields exactly one external entry.
		List<com.assaabloy.shared.dsr.model.external.log.LogEntry> external = new ArrayList<>(internal.size());
		for (LogEntry logEntry : internal) {
			external.add(logEntryExternalizer.externalize(logEntry));
		}
		return external;
	}
}
