/*
 * Declares SOAP operations that return log entries for one access point, named logEntry in
 * results. One takes only the access point id, the other also takes a start and end date to bound
 * the entries.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.model.external.log.LogEntryResponse;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;

import java.util.Date;

import javax.jws.WebParam;
import javax.jws.WebResult;

public interface LogService {
	
	@WebResult(name = "logEntry")
	public LogEntryResponse getNewLogs(@WebParam(name = "accessPointId")String accessPointId	) 
	throws DoorServiceRouterException;
	
	public @WebResult(name = "logEntry") LogEntryResponse getLogsByDate(@WebParam(name = "accessPointId")String accessPointId
			, @WebParam(name = "logEntryStartDate")Date logEntryStartDate,  @WebParam(name = "logEntryEndDate")Date logEntryEndDate)
	throws  DoorServiceRouterException;
	
}
