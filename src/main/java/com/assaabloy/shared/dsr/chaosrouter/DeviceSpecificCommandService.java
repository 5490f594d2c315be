/*
 * Records each device specific command as an audit entry. It builds one DSR log entry in the AUDIT
 * family for the given access point, stores the command name as string data under
 * "deviceSpecificCommand", and passes that single entry to the log service. The log service must
 * be set before the first call.
 */
package com.assaabloy.shared.dsr.chaosrouter;

import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.log.LogEntryBuilder;
import com.assaabloy.shared.dsr.model.internal.log.LogFamily;

import java.util.Collections;

/** Records each device specific command sent to an access point as a DSR log entry of that access point. */
public class DeviceSpecificCommandService {

	private LogServiceInterface logServiceInterface;

	public void setLogServiceInterface(LogServiceInterface logServiceInterface) {
		this.logServiceInterface = logServiceInterface;
	}

	public void saveDeviceSpecificCommand(String accessPointId, DeviceSpecificCommand deviceSpecificCommand) {
		LogEntry logEntry = LogEntryBuilder.createDsrLogEntry(null, accessPointId, LogFamily.AUDIT, LogCode.AUDIT_LOG);
		logEntry.addStringData("deviceSpecificCommand", deviceSpecificCommand.getCommandName());
		logServiceInterface.saveLogs(Collections.singletonList(logEntry));
	}
}
