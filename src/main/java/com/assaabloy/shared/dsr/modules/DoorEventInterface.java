/*
 * Declares the operations the rest of the program uses on doors (access points): lookups by id,
 * serial number, door type or search text, yes/no checks on a door's state, registration,
 * confirmation, replacement and removal, per-door updates and clearing of stored data, door-type
 * and module queries, and delivery of logs and events wrapped in DsrEventMessage. DoorModuleMapper
 * hands this interface to every simulated door agent it builds, so agents report back through it.
 */
package com.assaabloy.shared.dsr.modules;

import com.assaabloy.shared.dsr.messaging.DsrEventMessage;
import com.assaabloy.shared.dsr.model.external.AccessPointImportBean;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.AccessPointReloadReason;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.CredentialFormat;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.DoorOrigin;
import com.assaabloy.shared.dsr.model.internal.DoorType;
import com.assaabloy.shared.dsr.model.internal.SynchronizationStatus;
import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.internal.log.BatchOfLogs;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.support.model.parameter.GetDsrStatusResponse;

import java.util.List;
import java.util.Map;

/** The door registry and event hub: doors and their state, door types, logs and callback events. */
public interface DoorEventInterface {

	List<Door> listAccessPoints();

	List<Door> listAccessPointByDoorType(String doorTypeId);

	List<Door> listOnlineAccessPointsByDoorType(String doorTypeId);

	List<String> listAllConfirmAccessPointIds();

	List<Door> fetchAccessPointList(String searchTerm);

	/**
	 * Unlike fetchAccessPointList, this listing also takes sort field and order, an offset, a
	 * maximum result count and a filter list, so callers can page through results.
	 */
	List<Door> getAccessPointsList(String searchTerm, String sortBy, String sortOrder, int offset, int maxResults,
			List<String> filterList);

	Door getAccessPoint(String accessPointId);

	Door getAccessPointBySerialNumber(String serialNumber);

	boolean isAccessPointOnline(String accessPointId);

	boolean isAccessPointConfirmed(String accessPointId);

	boolean isAccessPointBatteryPowered(String accessPointId);

	boolean isAccessPointMedecoCylinder(String accessPointId);

	boolean isAccessPointMsfOffline(String accessPointId);

	/**
	 * Takes the door type, serial number and origin and returns a Door, as the name says, whether
	 * new or already known.
	 */
	Door registerDoorUnlessKnown(String doorTypeId, String serialNumber, DoorOrigin doorOrigin);

	void confirmAccessPoint(String accessPointId);

	/**
	 * The same call serves single and bulk imports; bulkImport and statusId tie the work to a
	 * BulkImportStatus record.
	 */
	void addAndConfirmMultipleAccessPoint(List<? extends AccessPointImportBean> accessPoints, boolean bulkImport, long statusId);

	void startImportAccessPointBackgroundProcess();

	void startImportAccessPointBackgroundProcessForBulkFunctionality();

	void unregisterDoor(String accessPointId);

	void unregisterAllConfirmedDoor();

	/**
	 * Takes both the old and the new serial number, and reports through its boolean result whether
	 * the replacement happened.
	 */
	boolean replaceAccessPoint(String accessPointId, String newSerialNumber, DoorType doorType, String oldSerialNumber);

	void updateAccessPoint(String accessPointId, String serialNumber, boolean online, DoorType doorType);

	boolean changeDoorStatus(String accessPointId, SynchronizationStatus status, String statusDescription);

	void updateReloadReason(String accessPointId, AccessPointReloadReason reloadReason);

	void updateDoorDescription(String accessPointId, Map<AccessPointAttribute, String> attributes);

	void updateDoorAttributes(String accessPointId, Map<AccessPointAttribute, String> attributes);

	/**
	 * Takes the serial number as well as the id, while setDoorDisconnected needs only the id.
	 */
	void setDoorConnected(String serialNumber, String accessPointId);

	void setDoorDisconnected(String accessPointId);

	void setAccessPointEndpointParams(String accessPointId, EndpointParam endpointParam);

	void clearAccessPointEndpointParams(String accessPointId);

	void clearAllAccesspointEndpointParams();

	void removeAccessPointQueueMessagesAndListeners(String accessPointId);

	void removeAllAccessPointQueueMessagesAndListeners();

	void detachAllQueueListner();

	void clearBoardSerialNumberAndHistoryData(String accessPointId);

	void clearReaderProxDescriptorData(String accessPointId);

	void clearAllReaderProxDescriptorData();

	List<CredentialFormat> getSupportedCredentialTypes(String doorTypeId);

	List<DoorType> getAllDoorTypes();

	List<DoorModuleInfo> getDoorModuleInfo();

	void saveLogs(DsrEventMessage<BatchOfLogs> message);

	/**
	 * Each of these overloads has a twin taking an explicit accessPointId; the shorter form has no
	 * door id parameter.
	 */
	void saveLogs(DsrEventMessage<BatchOfLogs> message, String accessPointId);

	void sendEvent(DsrEventMessage<LogEntry> message);

	void sendEvent(DsrEventMessage<LogEntry> message, String accessPointId);

	GetDsrStatusResponse testCallbackServer();

	/**
	 * Returns a BulkImportStatus; retry and updateCountOnly are flags passed alongside the status.
	 */
	BulkImportStatus updateBulkImportStatus(BulkImportStatus bulkImportStatus, boolean retry, boolean updateCountOnly);
}
