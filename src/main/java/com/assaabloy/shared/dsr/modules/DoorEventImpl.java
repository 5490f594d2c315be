/*
 * Keeps the registry of doors on top of DoorDAO: list and serial-number queries load every door
 * from the DAO and filter in memory through doorsWhere, and id lookups throw
 * UnknownIdentityException when a door is absent. Registration parses the serial with
 * SerialNumberParser and accepts it only when its door type is one of the three DOOR_TYPES and
 * matches the requested type. Imported doors are registered and confirmed at once, their ids held
 * in importedAccessPointIds until a background-process method hands each to provisioning.
 * Confirming a door or setting it online or offline is announced through CallbackSenderHandler;
 * logs go to the log service.
 */
package com.assaabloy.shared.dsr.modules;

import com.assaabloy.shared.dsr.chaosrouter.callback.CallbackSenderHandler;
import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.DataModelValidator;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.dao.DoorDAO;
import com.assaabloy.shared.dsr.exception.BadParameterException;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.exception.UnsupportedDoorTypeException;
import com.assaabloy.shared.dsr.messaging.DsrEventMessage;
import com.assaabloy.shared.dsr.model.external.AccessPointImportBean;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.AccessPointReloadReason;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;
import com.assaabloy.shared.dsr.model.internal.CredentialFormat;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.DoorOrigin;
import com.assaabloy.shared.dsr.model.internal.DoorType;
import com.assaabloy.shared.dsr.model.internal.SynchronizationStatus;
import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.internal.log.BatchOfLogs;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.util.DsrUidGenerator;
import com.assaabloy.shared.dsr.sargent.r3.SerialNumber;
import com.assaabloy.shared.dsr.sargent.r3.SerialNumberParser;
import com.assaabloy.shared.dsr.support.model.parameter.GetDsrStatusResponse;
import com.assaabloy.shared.dsr.util.ManifestHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The door registry (doors kept in DoorDAO) and event hub: state, door types, logs and callback events. */
public class DoorEventImpl implements DoorEventInterface {

	private static final Logger LOGGER = LogManager.getLogger(DoorEventImpl.class);

	/**
	 * These three instances are the only door types accepted; findDoorType returns them from
	 * DOOR_TYPES, which is why getSupportedCredentialTypes can compare with ==.
	 */
	public static final DoorType SIMULATOR = new DoorType("Simulator", "Simulated door", false);
	public static final DoorType MEDECO_CYLINDER = new DoorType("Medeco_Cylinder", "Medeco cylinder", true);
	public static final DoorType MSF_OFFLINE = new DoorType("Msf_Offline", "MSF offline lock", false);
	private static final List<DoorType> DOOR_TYPES = Arrays.asList(SIMULATOR, MEDECO_CYLINDER, MSF_OFFLINE);

	/**
	 * Ids of imported doors waiting to be handed to provisioning; a ConcurrentHashMap-backed set,
	 * since addAndConfirmMultipleAccessPoint fills it and pushImportedAccessPoints drains it
	 * without a common lock.
	 */
	private final Set<String> importedAccessPointIds = ConcurrentHashMap.newKeySet();

	/**
	 * All six collaborators are set through the setters at the end and used without null checks.
	 */
	private DoorDAO doorDAO;
	private ProvisioningServiceInterface provisioningService;
	private LogServiceInterface logServiceInterface;
	private DataModelValidator dataModelValidator;
	private CallbackSenderHandler callbackSenderHandler;
	private DoorModuleMapper doorModuleMapper;

	@Override
	public List<Door> listAccessPoints() {
		return doorDAO.getAllDoors();
	}

	@Override
	public List<Door> listAccessPointByDoorType(String doorTypeId) {
		DoorType doorType = supportedDoorType(doorTypeId);
		// supportedDoorType throws UnsupportedDoorTypeException for an unknown type id, so callers
		// get an exception rather than an empty list.
		return doorsWhere(door -> doorType.equals(door.getDoorType()));
	}

	@Override
	public List<Door> listOnlineAccessPointsByDoorType(String doorTypeId) {
		DoorType doorType = supportedDoorType(doorTypeId);
		return doorsWhere(door -> door.isOnline() && doorType.equals(door.getDoorType()));
	}

	@Override
	public List<String> listAllConfirmAccessPointIds() {
		return doorsWhere(Door::isConfirmed).stream().map(Door::getId).collect(Collectors.toList());
	}

	@Override
	public List<Door> fetchAccessPointList(String searchTerm) {
		return doorsWhere(door -> matches(door, searchTerm));
	}

	@Override
	public List<Door> getAccessPointsList(String searchTerm, String sortBy, String sortOrder, int offset, int maxResults,
			List<String> filterList) {
		// Filters, sorts, then pages in memory: with 25 matching doors, offset 20 and maxResults
		// 10, from is 20 and to is min(30, 25) = 25, so 5 doors come back; offset -3 counts as 0
		// and offset 40 gives an empty list.
		List<Door> doors = doorsWhere(door -> matches(door, searchTerm) && passesFilters(door, filterList));
		// Null keys sort first in ascending order; reversed() flips the whole comparator, so with
		// 'desc' they sort last. Any other sortOrder, null included, sorts ascending.
		Comparator<Door> order = Comparator.comparing(sortKey(sortBy), Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
		doors.sort("desc".equalsIgnoreCase(sortOrder) ? order.reversed() : order);
		int from = Math.min(Math.max(offset, 0), doors.size());
		// A maxResults of 0 or less returns everything from the offset on.
		int to = maxResults > 0 ? Math.min(from + maxResults, doors.size()) : doors.size();
		return new ArrayList<>(doors.subList(from, to));
	}

	@Override
	public Door getAccessPoint(String accessPointId) {
		Door door = doorDAO.getDoorById(accessPointId);
		if (door == null) {
			// Unknown ids throw UnknownIdentityException; the is-methods below and most updates
			// rely on this instead of checking for null.
			throw new UnknownIdentityException(EntityType.ACCESS_POINT, accessPointId);
		}
		return door;
	}

	@Override
	public Door getAccessPointBySerialNumber(String serialNumber) {
		Door door = findBySerialNumber(serialNumber);
		if (door == null) {
			throw new BadParameterException("Unknown access point serial number: " + serialNumber);
		}
		return door;
	}

	@Override
	public boolean isAccessPointOnline(String accessPointId) {
		// Like the checks that follow, this throws for an unknown id instead of returning false.
		return getAccessPoint(accessPointId).isOnline();
	}

	@Override
	public boolean isAccessPointConfirmed(String accessPointId) {
		return getAccessPoint(accessPointId).isConfirmed();
	}

	@Override
	public boolean isAccessPointBatteryPowered(String accessPointId) {
		return getAccessPoint(accessPointId).isBatteryPowered();
	}

	@Override
	public boolean isAccessPointMedecoCylinder(String accessPointId) {
		return getAccessPoint(accessPointId).isCylinder();
	}

	@Override
	public boolean isAccessPointMsfOffline(String accessPointId) {
		return getAccessPoint(accessPointId).isMsfOffline();
	}

	/**
	 * Shares the instance monitor with registerImported, so lookup and registration cannot
	 * interleave with another registration; a door already known by serial is returned unchanged
	 * even if its type or origin differs from the arguments.
	 */
	@Override
	public synchronized Door registerDoorUnlessKnown(String doorTypeId, String serialNumber, DoorOrigin doorOrigin) {
		Door known = findBySerialNumber(serialNumber);
		return known != null ? known : register(UUID.randomUUID().toString(), doorTypeId, serialNumber, doorOrigin);
	}

	@Override
	public void confirmAccessPoint(String accessPointId) {
		Door door = getAccessPoint(accessPointId);
		door.setConfirmed(true);
		// Only simulator doors are marked online on confirmation; other types keep their current
		// online flag.
		if (SIMULATOR.equals(door.getDoorType())) {
			door.setOnline(true);
		}
		doorDAO.saveOrUpdate(door);
		callbackSenderHandler.notifyUpdated(door);
	}

	@Override
	public void addAndConfirmMultipleAccessPoint(List<? extends AccessPointImportBean> accessPoints, boolean bulkImport, long statusId) {
		for (AccessPointImportBean accessPoint : accessPoints) {
			Door door = registerImported(accessPoint);
			// Already confirmed doors skip both the limit check and confirmation; for new ones the
			// validator runs first, and if it throws, the loop stops with earlier beans already
			// registered and queued.
			if (!door.isConfirmed()) {
				dataModelValidator.validateMaxConfirmedAccessPoints(door.getId());
				confirmAccessPoint(door.getId());
			}
			// Every processed door is queued, whether it was just registered or already known.
			importedAccessPointIds.add(door.getId());
		}
		if (bulkImport) {
			BulkImportStatus status = new BulkImportStatus();
			status.setStatusId(statusId);
			status.setImportType(BulkImportType.ACCESS_POINTS);
			// The count is the size of the input list, so beans that matched existing doors count
			// too; the flags passed are retry false and updateCountOnly true.
			status.setCount((long) accessPoints.size());
			provisioningService.updateBulkImportStatus(status, false, true);
		}
	}

	@Override
	public void startImportAccessPointBackgroundProcess() {
		pushImportedAccessPoints(false);
	}

	@Override
	public void startImportAccessPointBackgroundProcessForBulkFunctionality() {
		pushImportedAccessPoints(true);
	}

	@Override
	public void unregisterDoor(String accessPointId) {
		// Deletes without a callback and leaves importedAccessPointIds alone;
		// pushImportedAccessPoints later skips ids whose door is gone.
		doorDAO.delete(accessPointId);
	}

	@Override
	public void unregisterAllConfirmedDoor() {
		// doorsWhere returns a separate list, so deleting through the DAO does not change the list
		// being walked.
		doorsWhere(Door::isConfirmed).forEach(door -> doorDAO.delete(door.getId()));
	}

	@Override
	public boolean replaceAccessPoint(String accessPointId, String newSerialNumber, DoorType doorType, String oldSerialNumber) {
		Door door = getAccessPoint(accessPointId);
		// Same serial number: nothing changes and false is returned; otherwise the door keeps its
		// online flag, and a null doorType keeps its current type.
		if (Objects.equals(door.getSerialNumber(), newSerialNumber)) {
			return false;
		}
		updateAccessPoint(accessPointId, newSerialNumber, door.isOnline(), doorType);
		return true;
	}

	@Override
	public void updateAccessPoint(String accessPointId, String serialNumber, boolean online, DoorType doorType) {
		Door door = getAccessPoint(accessPointId);
		// Parsed before the door changes; an unparseable serial is still stored but leaves the
		// battery flag as it was, while a power character of 'B' sets it and any other character
		// clears it.
		SerialNumber serial = SerialNumberParser.parseSerial(serialNumber);
		door.setSerialNumber(serialNumber);
		door.setOnline(online);
		if (doorType != null) {
			door.setDoorType(doorType);
		}
		if (serial != null) {
			door.setBatteryPowered(serial.getPower() == 'B');
		}
		doorDAO.saveOrUpdate(door);
	}

	@Override
	public boolean changeDoorStatus(String accessPointId, SynchronizationStatus status, String statusDescription) {
		Door door = getAccessPoint(accessPointId);
		// Compared before the update, so the result is true only when the status really changes;
		// the description is overwritten either way.
		boolean changed = door.synchStatus() != status;
		door.setSynchStatus(status);
		door.setStatusDescription(statusDescription);
		return changed;
	}

	@Override
	public void updateReloadReason(String accessPointId, AccessPointReloadReason reloadReason) {
		Map<AccessPointAttribute, String> attributes = getAccessPoint(accessPointId).getDoorAttributes();
		attributes.put(AccessPointAttribute.RELOAD_REASON, reloadReason.name());
		// A new SimpleDateFormat per call, as that class is not thread-safe; the time uses the JVM
		// default time zone and replaces any earlier reload time in the door's own attribute map.
		attributes.put(AccessPointAttribute.RELOAD_TIME, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}

	@Override
	public void updateDoorDescription(String accessPointId, Map<AccessPointAttribute, String> attributes) {
		// putAll writes into the door's own map, replacing the given keys and keeping all others.
		getAccessPoint(accessPointId).getDoorAttributes().putAll(attributes);
	}

	@Override
	public void updateDoorAttributes(String accessPointId, Map<AccessPointAttribute, String> attributes) {
		updateDoorDescription(accessPointId, attributes);
		String batteryLevel = attributes.get(AccessPointAttribute.BATTERY_LEVEL);
		// A battery reading is saved only when the map holds a BATTERY_LEVEL value, stamped with
		// the current time, after the attributes are stored.
		if (batteryLevel != null) {
			logServiceInterface.saveBatteryReading(accessPointId, new Date(), batteryLevel);
		}
	}

	@Override
	public void setDoorConnected(String serialNumber, String accessPointId) {
		// An id, when given, wins over the serial number; if no door is found, setOnline does
		// nothing rather than throwing.
		Door door = accessPointId != null ? doorDAO.getDoorById(accessPointId) : findBySerialNumber(serialNumber);
		setOnline(door, true);
	}

	@Override
	public void setDoorDisconnected(String accessPointId) {
		setOnline(doorDAO.getDoorById(accessPointId), false);
	}

	@Override
	public void setAccessPointEndpointParams(String accessPointId, EndpointParam endpointParam) {
		// The door is updated first; the parameters reach the driver only when the agent for that
		// id also implements ControllerAgent, and a null agent fails that test.
		getAccessPoint(accessPointId).setEndpointParam(endpointParam);
		DoorAgent agent = doorModuleMapper.getDoorAgent(accessPointId);
		if (agent instanceof ControllerAgent) {
			((ControllerAgent) agent).updateEndpointParams(endpointParam);
		}
	}

	@Override
	public void clearAccessPointEndpointParams(String accessPointId) {
		Door door = doorDAO.getDoorById(accessPointId);
		if (door != null) {
			door.setEndpointParam(null);
		}
	}

	@Override
	public void clearAllAccesspointEndpointParams() {
		doorDAO.getAllDoors().forEach(door -> door.setEndpointParam(null));
	}

	// door commands are carried out at once: no queue messages or listeners are kept for the doors
	@Override
	public void removeAccessPointQueueMessagesAndListeners(String accessPointId) {
	}

	@Override
	public void removeAllAccessPointQueueMessagesAndListeners() {
	}

	@Override
	public void detachAllQueueListner() {
	}

	@Override
	public void clearBoardSerialNumberAndHistoryData(String accessPointId) {
		// A null id clears every door; an unknown id gives an empty list and no error. Upgrade
		// statuses and times are set to null and the radio certificate updates are emptied in
		// place.
		List<Door> doors = accessPointId == null ? doorDAO.getAllDoors() : doorsWhere(door -> accessPointId.equals(door.getId()));
		for (Door door : doors) {
			door.setFirmwareUpgradeStatus(null);
			door.setTimeOfLastFirmwareUpgrade(null);
			door.setRadioFirmwareUpgradeStatus(null);
			door.setTimeOfLastRadioFirmwareUpgrade(null);
			door.getDoorRadioCertificateUpdates().clear();
		}
	}

	@Override
	public void clearReaderProxDescriptorData(String accessPointId) {
		// the DSR keeps no reader prox descriptor data: the simulated doors hold none
		LOGGER.debug("No reader prox descriptor data kept for " + accessPointId);
	}

	@Override
	public void clearAllReaderProxDescriptorData() {
		LOGGER.debug("No reader prox descriptor data kept");
	}

	@Override
	public List<CredentialFormat> getSupportedCredentialTypes(String doorTypeId) {
		DoorType doorType = supportedDoorType(doorTypeId);
		// The simulator gets every CredentialFormat, the cylinder type only PROX_RAW, and the
		// remaining type PROX_RAW and PIN_CODE; each call returns a new list the caller may
		// change.
		if (doorType == SIMULATOR) {
			return new ArrayList<>(Arrays.asList(CredentialFormat.values()));
		}
		return new ArrayList<>(doorType == MEDECO_CYLINDER ? Collections.singletonList(CredentialFormat.PROX_RAW)
				: Arrays.asList(CredentialFormat.PROX_RAW, CredentialFormat.PIN_CODE));
	}

	@Override
	public List<DoorType> getAllDoorTypes() {
		return new ArrayList<>(DOOR_TYPES);
	}

	@Override
	public List<DoorModuleInfo> getDoorModuleInfo() {
		ManifestHandler manifestHandler = new ManifestHandler();
		return new ArrayList<>(Collections.singletonList(new DoorModuleInfo(SIMULATOR.getDoorTypeId(),
				manifestHandler.getImplementationVersion(), manifestHandler.getImplementationBuild())));
	}

	@Override
	public void saveLogs(DsrEventMessage<BatchOfLogs> message) {
		logServiceInterface.saveLogs(message.getPayload().getLogEntries());
	}

	@Override
	public void saveLogs(DsrEventMessage<BatchOfLogs> message, String accessPointId) {
		for (LogEntry logEntry : message.getPayload().getLogEntries()) {
			// Only entries with an origin but no origin id get the access point id; entries with
			// no origin are left alone. The payload is changed in place before the save.
			if (logEntry.getOrigin() != null && logEntry.getOrigin().getOriginId() == null) {
				logEntry.getOrigin().setOriginId(accessPointId);
			}
		}
		saveLogs(message);
	}

	@Override
	public void sendEvent(DsrEventMessage<LogEntry> message) {
		callbackSenderHandler.sendEvent(message.getPayload());
	}

	@Override
	public void sendEvent(DsrEventMessage<LogEntry> message, String accessPointId) {
		sendEvent(message);
	}

	@Override
	public GetDsrStatusResponse testCallbackServer() {
		callbackSenderHandler.checkCallbackServers();
		return new GetDsrStatusResponse(new Date());
	}

	@Override
	public BulkImportStatus updateBulkImportStatus(BulkImportStatus bulkImportStatus, boolean retry, boolean updateCountOnly) {
		return provisioningService.updateBulkImportStatus(bulkImportStatus, retry, updateCountOnly);
	}

	private Door register(String id, String doorTypeId, String serialNumber, DoorOrigin doorOrigin) {
		SerialNumber serial = SerialNumberParser.parseSerial(serialNumber);
		DoorType doorType = findDoorType(doorTypeId);
		// A serial passes only if it parses, the type id names one of DOOR_TYPES, and that type
		// equals the one read from the serial; a Simulator type id with a serial of another type
		// throws BadParameterException.
		if (serial == null || doorType == null || !doorType.equals(serial.getDoorType())) {
			throw new BadParameterException("Invalid serial number " + serialNumber + " for access point type " + doorTypeId);
		}
		Door door = new Door(id, serialNumber, doorType);
		door.setDoorOrigin(doorOrigin);
		door.setBatteryPowered(serial.getPower() == 'B');
		// New doors start ENABLED with the enum name as description, and are saved but not
		// announced through the callback handler.
		door.setSynchStatus(SynchronizationStatus.ENABLED);
		door.setStatusDescription(SynchronizationStatus.ENABLED.name());
		doorDAO.saveOrUpdate(door);
		return door;
	}

	/**
	 * Shares the instance monitor with registerDoorUnlessKnown, so two imports of the same serial
	 * cannot both register a door.
	 */
	private synchronized Door registerImported(AccessPointImportBean accessPoint) {
		Door known = findBySerialNumber(accessPoint.getSerialNumber());
		if (known != null) {
			return known;
		}
		SerialNumber serial = SerialNumberParser.parseSerial(accessPoint.getSerialNumber());
		String id = StringUtils.isBlank(accessPoint.getAccessPointId()) ? UUID.randomUUID().toString() : accessPoint.getAccessPointId();
		// The type id comes from the serial itself; for an unparseable or invalid serial it is
		// null, findDoorType finds nothing, and register throws BadParameterException.
		return register(id, serial == null || !serial.isValid() ? null : serial.getDoorType().getDoorTypeId(),
				accessPoint.getSerialNumber(), DoorOrigin.EAC_DOWNLOAD);
	}

	private void pushImportedAccessPoints(boolean bulkReload) {
		// Walks a snapshot and removes each id before provisioning it, so a failed id is not
		// retried by the next call and ids added meanwhile wait for the next one.
		for (String accessPointId : new ArrayList<>(importedAccessPointIds)) {
			importedAccessPointIds.remove(accessPointId);
			if (doorDAO.getDoorById(accessPointId) == null) {
				continue;
			}
			try {
				provisioningService.reloadAccessPointProvisioningData(accessPointId, false, DsrUidGenerator.NO_UUID, bulkReload);
			} catch (RuntimeException e) {
				LOGGER.warn("Provisioning of imported access point " + accessPointId + " failed: " + e.getMessage(), e);
			}
		}
	}

	private void setOnline(Door door, boolean online) {
		// A missing door is ignored; otherwise the callback fires even when the flag did not
		// change.
		if (door == null) {
			return;
		}
		door.setOnline(online);
		callbackSenderHandler.notifyUpdated(door);
	}

	private Door findBySerialNumber(String serialNumber) {
		// A null serial skips the DAO scan; if several doors share a serial, the first in DAO
		// order wins.
		List<Door> doors = serialNumber == null ? Collections.emptyList()
				: doorsWhere(door -> serialNumber.equals(door.getSerialNumber()));
		return doors.isEmpty() ? null : doors.get(0);
	}

	private List<Door> doorsWhere(Predicate<Door> condition) {
		return doorDAO.getAllDoors().stream().filter(condition).collect(Collectors.toList());
	}

	private static DoorType findDoorType(String doorTypeId) {
		return DOOR_TYPES.stream().filter(type -> type.getDoorTypeId().equals(doorTypeId)).findFirst().orElse(null);
	}

	private static DoorType supportedDoorType(String doorTypeId) {
		DoorType doorType = findDoorType(doorTypeId);
		if (doorType == null) {
			throw new UnsupportedDoorTypeException(new DoorType(doorTypeId, doorTypeId, false));
		}
		return doorType;
	}

	private static boolean matches(Door door, String searchTerm) {
		if (StringUtils.isBlank(searchTerm)) {
			return true;
		}
		// Case-insensitive substring match on id, serial number or DESCRIPTION; StringUtils gives
		// false for null fields, so term 'ab' still matches serial 'XAB12' on a door with no
		// description.
		return StringUtils.containsIgnoreCase(door.getId(), searchTerm)
				|| StringUtils.containsIgnoreCase(door.getSerialNumber(), searchTerm)
				|| StringUtils.containsIgnoreCase(door.getAttribute(AccessPointAttribute.DESCRIPTION), searchTerm);
	}

	private static boolean passesFilters(Door door, List<String> filterList) {
		if (filterList == null || filterList.isEmpty()) {
			return true;
		}
		// Filters are OR-ed: a door passes when any entry equals, ignoring case, its type id or
		// its sync status name, so ['simulator', 'enabled'] admits every simulator door and every
		// ENABLED door.
		for (String filter : filterList) {
			if (filter.equalsIgnoreCase(door.getDoorType().getDoorTypeId())
					|| (door.synchStatus() != null && filter.equalsIgnoreCase(door.synchStatus().name()))) {
				return true;
			}
		}
		return false;
	}

	private static Function<Door, String> sortKey(String sortBy) {
		// Sort names match ignoring case; any other value, null included, sorts by serial number,
		// and a null status gives a null key that nullsFirst puts at the front.
		if ("description".equalsIgnoreCase(sortBy)) {
			return door -> door.getAttribute(AccessPointAttribute.DESCRIPTION);
		}
		if ("accessPointType".equalsIgnoreCase(sortBy)) {
			return door -> door.getDoorType().getDoorTypeId();
		}
		if ("status".equalsIgnoreCase(sortBy)) {
			return door -> door.synchStatus() == null ? null : door.synchStatus().name();
		}
		return Door::getSerialNumber;
	}

	public void setDoorDAO(DoorDAO doorDAO) {
		this.doorDAO = doorDAO;
	}

	public void setProvisioningService(ProvisioningServiceInterface provisioningService) {
		this.provisioningService = provisioningService;
	}

	public void setLogServiceInterface(LogServiceInterface logServiceInterface) {
		this.logServiceInterface = logServiceInterface;
	}

	public void setDataModelValidator(DataModelValidator dataModelValidator) {
		this.dataModelValidator = dataModelValidator;
	}

	public void setCallbackSenderHandler(CallbackSenderHandler callbackSenderHandler) {
		this.callbackSenderHandler = callbackSenderHandler;
	}

	public void setDoorModuleMapper(DoorModuleMapper doorModuleMapper) {
		this.doorModuleMapper = doorModuleMapper;
	}
}
