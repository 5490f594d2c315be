/*
 * Simulates a door access point by turning door and controller commands into reads and writes of a
 * persisted SimulatedDoor record, looked up by the middleware door id given at construction. Each
 * stateful command runs its DAO work inside simulatedDoorDAO.doPersistentStuff, and results are
 * passed out of the lambda through one-element arrays. User changes, log clearing and provisioning
 * resets also publish a single log entry through the DoorEventInterface. Log retrieval generates
 * synthetic entries rather than reading stored ones, and reset drives an offline/online cycle on a
 * timer. Commands the simulator does not model either throw UnsupportedOperationException or
 * return without doing anything.
 */
package com.assaabloy.shared.dsr.simulator;

import com.assaabloy.shared.dsr.exception.AccessPointIsBusyException;
import com.assaabloy.shared.dsr.exception.ChangeSerialNumberException;
import com.assaabloy.shared.dsr.exception.DoorCommunicationException;
import com.assaabloy.shared.dsr.exception.DoorUnavailableCommunicationException;
import com.assaabloy.shared.dsr.exception.DpacFirmwareUpgradeException;
import com.assaabloy.shared.dsr.exception.FirmwareException;
import com.assaabloy.shared.dsr.exception.HidReaderServiceException;
import com.assaabloy.shared.dsr.exception.KeyChangeFailureException;
import com.assaabloy.shared.dsr.exception.RadioConfigurationException;
import com.assaabloy.shared.dsr.exception.RadioFirmwareException;
import com.assaabloy.shared.dsr.exception.UnrecoverableDoorCommunicationException;
import com.assaabloy.shared.dsr.hid.ProxTunnelModeSettings;
import com.assaabloy.shared.dsr.messaging.DsrEventMessage;
import com.assaabloy.shared.dsr.model.dto.AccessPointDeviceSpecificCommandsDto;
import com.assaabloy.shared.dsr.model.dto.AccessPointModeDto;
import com.assaabloy.shared.dsr.model.dto.AuthorizationDto;
import com.assaabloy.shared.dsr.model.dto.DpacRadioFirmwareUpgradeDto;
import com.assaabloy.shared.dsr.model.dto.NetworkConfigurationDetailDto;
import com.assaabloy.shared.dsr.model.dto.RadioCertificateUpdateDetail;
import com.assaabloy.shared.dsr.model.dto.ReaderFirmwareUpgradeDto;
import com.assaabloy.shared.dsr.model.dto.ResetFirmwareTemperedDto;
import com.assaabloy.shared.dsr.model.dto.UserDto;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.BoardSerialNumber;
import com.assaabloy.shared.dsr.model.internal.BoardSerialNumberBitStatus;
import com.assaabloy.shared.dsr.model.internal.Credential;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand;
import com.assaabloy.shared.dsr.model.internal.commandqueue.AccessPointCommand;
import com.assaabloy.shared.dsr.model.internal.config.AccessPointSystemConfig;
import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.internal.log.BatchOfLogs;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.log.LogEntryBuilder;
import com.assaabloy.shared.dsr.model.internal.log.LogFamily;
import com.assaabloy.shared.dsr.model.internal.log.LogOrigin;
import com.assaabloy.shared.dsr.model.internal.log.LogOriginType;
import com.assaabloy.shared.dsr.model.internal.readerconfig.ReaderProxDescriptor;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.modules.ControllerAgent;
import com.assaabloy.shared.dsr.modules.DoorAgent;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.DoorRestState;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoor;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoorDAO;
import com.assaabloy.stg.commons.collections.Pair;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serves as both DoorAgent and ControllerAgent for one simulated door; setSimulatedDoorDAO must be
 * called before any method that touches the DAO, otherwise the simulatedDoorDAO field is still
 * null when it is dereferenced.
 */
public class SimulatedDoorAgent implements DoorAgent, ControllerAgent {

	/**
	 * Serial value reported by readAccessPointAttributes when the stored door has no serial number
	 * of its own.
	 */
	public static final String SERIAL_NUMBER = "SERIAL";
	private static final Logger LOGGER = LogManager.getLogger(SimulatedDoorAgent.class);

	/**
	 * Key used by every DAO lookup and passed as the door id on every saveLogs call.
	 */
	private String middlewareDoorId;
	private SimulatedDoorDAO simulatedDoorDAO;
	/**
	 * Receives the log batches and the connect/disconnect notifications this agent emits.
	 */
	private DoorEventInterface doorEventInterface;

	
	public SimulatedDoorAgent(String accessPointId, DoorEventInterface doorEventInterface) {
		this.middlewareDoorId = accessPointId;
		this.doorEventInterface = doorEventInterface;
	}
	
	@Override
	public void setSimulatedDoorDAO(SimulatedDoorDAO simulatedDoorDAO) {
		this.simulatedDoorDAO = simulatedDoorDAO ;
	}
	
	
	/**
	 * Unlocks the stored door for the given duration and persists it; lookup, unlock and save all
	 * run inside one doPersistentStuff call.
	 */
	public void grant(Long milliseconds) {
		LOGGER.debug("Door: " + middlewareDoorId);
		
		simulatedDoorDAO.doPersistentStuff( () ->{
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
			LOGGER.debug("simulatedDoor: " + simulatedDoor);
			simulatedDoor.unlock(milliseconds);
			LOGGER.debug("simulatedDoor unlockeduntil: " + simulatedDoor.getUnlockedUntilDate());
			this.simulatedDoorDAO.saveOrUpdate(simulatedDoor);
		});
		
	}

	
	/**
	 * The argument-less grant and both deny variants are not modelled and always throw
	 * UnsupportedOperationException.
	 */
	public void grant() throws UnsupportedOperationException, DoorCommunicationException {
		throw new UnsupportedOperationException("Grant() operation not implemented.");
	}

	
	public void deny() throws UnsupportedOperationException, DoorCommunicationException {
		throw new UnsupportedOperationException("Deny operation not implemented.");
	}

	
	public void deny(Long milliseconds ) throws UnsupportedOperationException, DoorCommunicationException {
		throw new UnsupportedOperationException("Deny operation not implemented.");
	}

	
	/**
	 * Holds the door open by unlocking it for a long fixed span rather than indefinitely;
	 * commandLockDoor is what ends the unlocked period.
	 */
	public void commandUnlockDoor() throws UnsupportedOperationException, DoorCommunicationException {
		LOGGER.debug("Door: " + middlewareDoorId);
		simulatedDoorDAO.doPersistentStuff( () ->{
				SimulatedDoor simulatedDoor = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId); 
		
		// The lowercase-l literal makes the product long arithmetic: 1000*60*60*24*356 =
		// 30,758,400,000, which would overflow an int.
		simulatedDoor.unlock(1000l*60l*60l*24l*356); // 356 days in milliseconds
		LOGGER.debug("simulatedDoor unlockeduntil: " + simulatedDoor.getUnlockedUntilDate());
		this.simulatedDoorDAO.saveOrUpdate(simulatedDoor);
		});
	}

	
	/**
	 * Both open and closed-unlocked map to the long unlock, and both locked and secured map to
	 * lock; any other state throws UnsupportedOperationException.
	 */
	public void setDoorRestState(DoorRestState doorState) throws DoorCommunicationException {
		switch (doorState) {
			case DOORSTATE_OPEN:
			case DOORSTATE_CLOSED_UNLOCKED:
				commandUnlockDoor();
				break;
			case DOORSTATE_CLOSED_LOCKED:
			case DOORSTATE_CLOSED_SECURED:
				commandLockDoor();
				break;
			default:
				throw new UnsupportedOperationException(
					"Unsupported Door State: " + doorState);
		}
	}
	
	
	/**
	 * Same lookup-modify-save sequence as grant, but calls lock() on the stored door.
	 */
	public void commandLockDoor() throws UnsupportedOperationException, DoorCommunicationException {
		simulatedDoorDAO.doPersistentStuff( () -> {
			LOGGER.debug("Door: " + middlewareDoorId);
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
			
			simulatedDoor.lock();
			LOGGER.debug("simulatedDoor unlockeduntil: " + simulatedDoor.getUnlockedUntilDate());
			this.simulatedDoorDAO.saveOrUpdate(simulatedDoor);
		});
	}

	@Override
	public void addUser(User user) {
		simulatedDoorDAO.doPersistentStuff( () -> {
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
			simulatedDoorDAO.addUser(simulatedDoor.getId(), user);
		});
		LogOrigin logOrigin = new LogOrigin();
		logOrigin.setLogOriginType(LogOriginType.DOOR);
		LogEntryBuilder builder = new LogEntryBuilder(LogFamily.GENERAL, LogCode.USER_ADD, logOrigin);
		// Every credential contributes its string and/or integer value under the fixed keys
		// credentialStr and credentialInt; a credential whose values are both null adds nothing.
		for (Credential cred :user.getCredentials()) {
			if (cred.getValue().getStringValue() != null) {
				builder.addStringData("credentialStr", cred.getValue().getStringValue());
			}
			if (cred.getValue().getIntValue() != null) {
				builder.addIntData("credentialInt", cred.getValue().getIntValue());
			}
		}
		doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(builder.getLogEntry())), middlewareDoorId);
	}

	@Override
	public void addUsers(List<UserDto> usersListDto) {
	}

	
	/**
	 * Removes the user from the stored door and then publishes a USER_REVOKE event with origin
	 * type DSR carrying the removed id.
	 */
	public void removeUser(String userId) {
		simulatedDoorDAO.doPersistentStuff( () -> {
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
			simulatedDoorDAO.removeUser(simulatedDoor.getId(), userId);
		});
		LogOrigin logOrigin = new LogOrigin();
		logOrigin.setLogOriginType(LogOriginType.DSR);
		LogEntryBuilder builder = new LogEntryBuilder(LogFamily.GENERAL, LogCode.USER_REVOKE, logOrigin);
		builder.addStringData("removeId", userId);
		doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(builder.getLogEntry())), middlewareDoorId);
	}

	
	/**
	 * Replaces the stored user and then publishes a USER_MODIFY event keyed by the user's id.
	 */
	public void modifyUser(User user) {
		simulatedDoorDAO.doPersistentStuff(() -> {
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
			simulatedDoorDAO.modifyUser(simulatedDoor.getId(), user);
		});
		LogOrigin logOrigin = new LogOrigin();
		logOrigin.setLogOriginType(LogOriginType.DSR);
		LogEntryBuilder builder = new LogEntryBuilder(LogFamily.GENERAL, LogCode.USER_MODIFY, logOrigin);
		builder.addStringData("modifyId", user.getId());
		doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(builder.getLogEntry())), middlewareDoorId);
	}

	@Override
	public void addSchedule(Schedule schedule) {
		// Schedules are attached by middleware door id directly; no door entity is loaded first.
		simulatedDoorDAO.doPersistentStuff( () -> simulatedDoorDAO.addScheduleToDoor(middlewareDoorId, schedule));
	}
	
	@Override
	public void modifySchedule(Schedule schedule) {
		simulatedDoorDAO.doPersistentStuff( () ->{ 
			// Looks the door up through a generic equality restriction on the middlewareDoorId
			// property instead of getSimulatedDoorByMiddlewareDoorId, then modifies the schedule
			// by the door's database id.
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getUniqueByEqRestriction("middlewareDoorId", middlewareDoorId);
			simulatedDoorDAO.modifySchedule(simulatedDoor.getId(), schedule);
			});
	}

	@Override
	public void removeSchedule(String scheduleId) {
		simulatedDoorDAO.doPersistentStuff( () -> simulatedDoorDAO.removeScheduleById(middlewareDoorId,scheduleId));
	}


	@Override
	public void addAuthorization(AuthorizationDto authorization) {
		// The DTO is wrapped in a SimulatedAccessPointAuthorization before storage; modify does
		// the same, while remove needs only the id.
		simulatedDoorDAO.doPersistentStuff( () -> simulatedDoorDAO.addAuthorizationUsingDSRAccessPointId(middlewareDoorId, new SimulatedAccessPointAuthorization(authorization)));
	}
	
	@Override
	public void modifyAuthorization(AuthorizationDto authorization) {
		simulatedDoorDAO.doPersistentStuff( () -> simulatedDoorDAO.modifyAuthorizationInMiddlewareDoor(middlewareDoorId, new SimulatedAccessPointAuthorization(authorization)));
	}

	@Override
	public void removeAuthorization(String authorizationId) {
		simulatedDoorDAO.doPersistentStuff( () -> simulatedDoorDAO.removeDoorAuthorizationById(middlewareDoorId, authorizationId));
	}


	@Override
	public void setDateTime(Date date) throws UnsupportedOperationException, DoorCommunicationException {
		simulatedDoorDAO.doPersistentStuff(() -> {
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getUniqueByEqRestriction("middlewareDoorId", middlewareDoorId);
			simulatedDoorDAO.setDateAndTime(simulatedDoor.getId(), date);
		});
	}
	
	@Override
	public Date getDateTime() throws UnsupportedOperationException, DoorCommunicationException {
		// A one-element array carries the value out of the lambda, because a lambda can only
		// capture effectively final locals and cannot assign to a plain local variable.
		Date[] dateHolder = new Date[1];
		simulatedDoorDAO.doPersistentStuff(() -> {
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getUniqueByEqRestriction("middlewareDoorId", middlewareDoorId);
			dateHolder[0] =  simulatedDoor.getDateAndTime();
		});
		return dateHolder[0];
	}

	@Override
	public List<LogEntry> getLogs( Date startDate, Date endDate ) throws UnsupportedOperationException, DoorCommunicationException {
		SimulatedDoor[] simulatedDoor = new SimulatedDoor[1];
		simulatedDoorDAO.doPersistentStuff( () -> {
			simulatedDoor[0] = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
		});
		if(!simulatedDoor[0].isOnline()) {
			throw new DoorUnavailableCommunicationException(middlewareDoorId);
		}

		final Integer MAX_LOGS = 100;
		List<LogEntry> logs = new ArrayList<LogEntry>();
		// A null start falls back to the epoch and a null end to the current time, so for example
		// getLogs(null, null) spreads timestamps between 1970 and now.
		if (startDate == null) {
			startDate = new Date(0);
		}
		if (endDate == null) {
			endDate = new Date();
		}

		LogOrigin logOrigin = new LogOrigin();
		logOrigin.setLogOriginType(LogOriginType.DSR);
		logOrigin.setOriginId(middlewareDoorId );

		// cycle through all family/code combinations until MAX_LOGS entries exist
		while (true) {
			// Families form the outer loop and codes the inner one, so the first entries pair the
			// first family with each code in turn; if there are fewer than 100 combinations, the
			// outer while repeats the cycle until the cap is reached.
			for (LogFamily logFamily : LogFamily.values()) {
				for (LogCode logCode : LogCode.values()) {
					if (logs.size() >= MAX_LOGS) {
						return logs;
					}
					// Each entry records the code name and its ordinal as data, which identifies
					// the code even though the timestamp is random.
					LogEntryBuilder builder = new LogEntryBuilder(logFamily, logCode, logOrigin, getRandomLogDate(startDate, endDate));
					builder.addStringData("logCodeStr", logCode.toString());
					builder.addIntData("logCodeInt", Integer.valueOf(logCode.ordinal()).longValue());
					logs.add(builder.getLogEntry());
				}
			}
		}
	}

	/**
	 * Returns a random instant in the range (start, end]: Math.random() is in [0,1), so the
	 * truncated product lies in [0, elapsed-1] and adding 1 gives [1, elapsed]; with start 0 and
	 * end 10 ms, the result is between 1 and 10 ms.
	 */
	private Date getRandomLogDate(Date startDate, Date endDate) {
		Calendar startSeedCalendar = new GregorianCalendar();
		startSeedCalendar.setTime(startDate);
		Calendar endSeedCalendar = new GregorianCalendar();	
		endSeedCalendar.setTime(endDate);
		
		Long elapsedMillis = endSeedCalendar.getTimeInMillis() - startSeedCalendar.getTimeInMillis();
		
		// When start equals end, elapsed is 0 and the result is one millisecond after start.
		Long randomMillis = 1L + (long)(Math.random()*elapsedMillis);
		
		Calendar randomCalendar = new GregorianCalendar();	
		randomCalendar.setTimeInMillis(startSeedCalendar.getTimeInMillis()+ randomMillis);
		return randomCalendar.getTime();
	}

	@Override
	public void clearLogs() throws UnsupportedOperationException, DoorCommunicationException, AccessPointIsBusyException {
		LogOrigin logOrigin = new LogOrigin();
		logOrigin.setLogOriginType(LogOriginType.DSR);
		logOrigin.setOriginId(middlewareDoorId);
		LogEntryBuilder builder = new LogEntryBuilder(LogFamily.GENERAL, LogCode.LOG_LOGCLEARED, logOrigin);
		builder.addStringData("clearLogs", "clearLogs");
		doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(builder.getLogEntry())), middlewareDoorId);
	}

	@Override
	public void clearDoorProvisioningData(boolean needFullNVRAMReset) throws UnsupportedOperationException, DoorCommunicationException {
		// Clears the stored provisioning data first and then publishes a RESET_PERFORMED event
		// tagged clearAll.
		simulatedDoorDAO.doPersistentStuff( () -> simulatedDoorDAO.clearDoorProvisioningData(middlewareDoorId));
		LogOrigin logOrigin = new LogOrigin();
		logOrigin.setLogOriginType(LogOriginType.DSR);
		logOrigin.setOriginId(middlewareDoorId);
		LogEntryBuilder builder = new LogEntryBuilder(LogFamily.GENERAL, LogCode.RESET_PERFORMED, logOrigin);
		builder.addStringData("clearAll", "clearAll");
		doorEventInterface.saveLogs(new DsrEventMessage(BatchOfLogs.singletonBatch(builder.getLogEntry())), middlewareDoorId);
	}

	@Override
	public Map<AccessPointAttribute, String> readAccessPointAttributes(List<AccessPointAttribute> attributes)
			throws UnsupportedOperationException, DoorCommunicationException {
		// The result only ever holds SERIAL_NUMBER, whatever attributes are requested; the stored
		// serial wins, otherwise the SERIAL constant is used.
		Map<AccessPointAttribute,String> map = new EnumMap<AccessPointAttribute, String>(AccessPointAttribute.class);

		SimulatedDoor[] simulatedDoors = new SimulatedDoor[1];
		simulatedDoorDAO.doPersistentStuff( () -> {
			simulatedDoors[0] = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
		});
		SimulatedDoor simulatedDoor = simulatedDoors[0];

		if( simulatedDoor.getSerialNumber() != null) {
			map.put(AccessPointAttribute.SERIAL_NUMBER, simulatedDoor.getSerialNumber());
		}else {
			map.put(AccessPointAttribute.SERIAL_NUMBER, SERIAL_NUMBER);
		}
		
		return map;
	}

	@Override
	public String deviceSpecificCommand(DeviceSpecificCommand deviceSpecificCommand)
			throws UnsupportedOperationException, DoorCommunicationException {

		if (deviceSpecificCommand.getCommandName().equals("SETCONFIGPARAM")) {
			Element element = (Element) deviceSpecificCommand.getCommandPayload().getAny();
			NodeList configItems = element.getElementsByTagName("configitem");

			System.out.println("Information of all parameters");

			parseParamListFromXML(configItems);

			// Serialising the XML is done only when debug logging is on, and any transformer
			// failure is rethrown unchecked, so a bad payload fails the command only at debug
			// level.
			if ( LOGGER.isDebugEnabled()) {
				try {
					LOGGER.debug(convertToString(element));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

		}
		return null;
	}

	@Override
	public void reset() throws UnsupportedOperationException, AccessPointIsBusyException {
		ScheduledExecutorService s = Executors.newScheduledThreadPool(1);
		simulatedDoorDAO.doPersistentStuff(() -> {
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
			if (simulatedDoor != null) {
				simulatedDoor.setOnline(false);
				doorEventInterface.setDoorDisconnected(simulatedDoor.getMiddlewareDoorId());
			}
		});

		s.schedule(() -> {
			simulatedDoorDAO.doPersistentStuff(() -> {
				SimulatedDoor simulatedDoor = simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
				if (simulatedDoor != null) {
					simulatedDoor.setOnline(true);
					// The connection call receives null as its first argument; only the middleware
					// door id identifies the door.
					doorEventInterface.setDoorConnected(null, simulatedDoor.getMiddlewareDoorId());
				}
			});
		}, 5l, TimeUnit.SECONDS);
		// the already scheduled reconnect still runs; the worker thread ends afterwards
		s.shutdown();
	}

	@Override
	public void killSession() {
	}

	@Override
	public void updateEndpointParams(EndpointParam newParam) throws UnsupportedOperationException, DoorCommunicationException {
		simulatedDoorDAO.doPersistentStuff(() -> {
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getUniqueByEqRestriction("middlewareDoorId", middlewareDoorId);
			simulatedDoor.setEndpointParam(newParam);
		});
	}

	@Override
	public void resetEndpointParams(EndpointParam endpointParam)
			throws UnsupportedOperationException, KeyChangeFailureException, AccessPointIsBusyException {
		simulatedDoorDAO.doPersistentStuff(() ->{
			SimulatedDoor simulatedDoor = simulatedDoorDAO.getUniqueByEqRestriction("middlewareDoorId", middlewareDoorId);
			simulatedDoor.setEndpointParam(endpointParam);
		});
	}

	@Override
	public void addAccessPointMode(AccessPointModeDto accessPointMode, boolean isValidFirmwareForTimeZoneAMO)
			throws UnsupportedOperationException, DoorCommunicationException, UnrecoverableDoorCommunicationException {
		throw new UnsupportedOperationException("Add accesspoint mode is not yet implemented");
	}

	@Override
	public void modifyAccessPointMode(AccessPointModeDto accessPointMode, boolean isValidFirmwareForTimeZoneAMO)
			throws UnsupportedOperationException, DoorCommunicationException, UnrecoverableDoorCommunicationException {
		throw new UnsupportedOperationException("Modify accesspoint mode is not yet implemented");
	}

	@Override
	public void removeAccessPointMode(String accessPointModeId)
			throws UnsupportedOperationException, DoorCommunicationException, UnrecoverableDoorCommunicationException {
		throw new UnsupportedOperationException("Remove accesspoint mode is not yet implemented");
	}
	
	/**
	 * Lock configuration, firmware-tamper reset and system configuration are accepted and ignored.
	 */
	public void setLockConfiguration(AccessPointDeviceSpecificCommandsDto deviceSpecificSettings) throws UnsupportedOperationException, AccessPointIsBusyException {
	}

	@Override
	public void resetFirmwareTampered(ResetFirmwareTemperedDto resetFirmwareTemperedDto)
			throws UnsupportedOperationException, AccessPointIsBusyException {
	}
	
	



	/**
	 * Builds a parameter list from configitem elements, skipping nodes that are not elements;
	 * getElementsByTagName searches all descendants, and only the first paramname and the first
	 * paramvalue of each item are read.
	 */
	private List<SimulatedConfigParam> parseParamListFromXML(NodeList configItems) {

		List<SimulatedConfigParam> paramList = new LinkedList<>();

		for (int s = 0; s < configItems.getLength(); s++) {

			Node configItemNode = configItems.item(s);

			if (configItemNode.getNodeType() == Node.ELEMENT_NODE) {

				Element configItem = (Element) configItemNode;
				NodeList paramNameElements = configItem.getElementsByTagName("paramname");
				Element paramNameElement = (Element) paramNameElements.item(0);
				NodeList paramNameChildren = paramNameElement.getChildNodes();
				// The name and value are read from the first child node, so an empty element
				// yields a null child and fails here with a NullPointerException.
				String paramName = paramNameChildren.item(0).getNodeValue();

				NodeList paramValueElements = configItem.getElementsByTagName("paramvalue");
				Element paramValueElement = (Element) paramValueElements.item(0);
				NodeList paramValueChildren = paramValueElement.getChildNodes();

				String paramTypeString = paramValueElements.item(0).getAttributes().getNamedItem("paramtype").getNodeValue();

				// The paramtype attribute must exactly match a SimulatedConfigParamType constant
				// name, otherwise valueOf throws IllegalArgumentException; a missing attribute
				// fails earlier with a NullPointerException.
				SimulatedConfigParamType paramType = SimulatedConfigParamType.valueOf(paramTypeString);

				String paramValue = paramValueChildren.item(0).getNodeValue();

				System.out.println("Param: " + paramName + " = " + paramValue + "[" + paramType.name() + "]");
				paramList.add(new SimulatedConfigParam(paramName, paramValue, paramType));

			}
		}
		return paramList;
	}

	/**
	 * Serialises the element with a default identity Transformer, so the text is the element's XML
	 * as it stands, with no stylesheet applied.
	 */
	private String convertToString(Element element) throws Exception {
		TransformerFactory tfactory = TransformerFactory.newInstance();
		Transformer xform = tfactory.newTransformer();

		Source src = new DOMSource(element);
		StringWriter writer = new StringWriter();
		Result result = new StreamResult(writer);
		xform.transform(src, result);
		return writer.toString();
	}

	@Override
	public String upgradeAccessPointFirmware(String firmwareVersion) throws FirmwareException{
		return null;
	}

	@Override
	public void setSystemConfiguration(AccessPointDeviceSpecificCommandsDto deviceSpecificSettings)
			throws UnsupportedOperationException, AccessPointIsBusyException {

	}

	@Override
	public Map<Integer,Pair<String, String>> readAccessPointInfo()
			throws UnsupportedOperationException, DoorCommunicationException, AccessPointIsBusyException {
		return null;
	}


	@Override
	public void performIntegrityCheck(Map<Integer, AccessPointSystemConfig> systemInfoRecord)
			throws UnsupportedOperationException, AccessPointIsBusyException {

	}

	@Override
	public void upgradeAccessPointRadioFirmwareGs2011(String radioFirmwareVersion, String networkSSID)
			throws RadioFirmwareException {

	}

	@Override
	public void fetchRadioFirmwareLog(AccessPointCommand command) {
		
	}	

	@Override
	public void updateRadioCertificate(List<RadioCertificateUpdateDetail> radioCertificates) {

	}

	@Override
	public void fetchRadioFirmwareVersion() throws RadioFirmwareException {
	}

	@Override
	public String fetchRadioLogs() {
		return null;
	}
	
	@Override
	public Map<String, String> parseCommandLog(String radioLogs) {
		return null;
	}
	
	@Override
	public void updateCertificateExpiryDate(String command, String commandResponse, String accessPointId) {}

	@Override
	public String upgradeAccessPointCredentialFirmware(String firmwareVersion, String ccFirmwareVersion)
			throws FirmwareException {
		return null;
	}

    @Override 
    public ReaderProxDescriptor getProxDescriptorTable(String lockFirmwareVersion) {
    	return null;
    }

	@Override
	public void setProxDescriptorTable(ReaderProxDescriptor proxDescriptorTable) {
	}

	@Override
	public void enableExtendedResponse() {
	}
	
	/**
	 * Serial number changes are accepted and ignored, so readAccessPointAttributes keeps reporting
	 * the stored serial or the fallback.
	 */
	public void modifySerialNumber(BoardSerialNumber boardSerialNumber, String internalSerialNumber, List<BoardSerialNumberBitStatus> actionsToBePerformed) throws ChangeSerialNumberException {}

	@Override
	public void upgradeDescKeys(List<String[]> descriptors, boolean nistPiv) throws HidReaderServiceException {

	}

	@Override
	public void extractAndSaveNvramImageForAccessPoint(String filePath, String fileName) {
	}
	
	@Override
	public void setGainSpanRadioConfiguration(NetworkConfigurationDetailDto radioConfigDto) throws RadioConfigurationException {		
	}
	
	@Override
	public void applyAESOnRadio(EndpointParam newParam, boolean isAesEnabled, EndpointParam prvsParam)
			throws AccessPointIsBusyException, UnsupportedOperationException, KeyChangeFailureException {
	}

	@Override
	public void upgradeAccessPointRadioFirmwareUpgradeDpac(DpacRadioFirmwareUpgradeDto upgradeDto,
			String accessPointId) throws DpacFirmwareUpgradeException {
	}
	
	public void openExternalReaderTunnel(ProxTunnelModeSettings tunnelModeSettings) throws HidReaderServiceException {
	}

	public void closeExternalReaderTunnel(ProxTunnelModeSettings tunnelModeSettings) {

	}
	
	@Override
	public void upgradeReaderFirmwareFiles(ReaderFirmwareUpgradeDto readerFirmwareUpgradeDto) throws HidReaderServiceException {
	}

	@Override
	public Map<AccessPointAttribute, String> getReaderFirmwareInfo(ArrayList<AccessPointAttribute> accessPointAttributes)
			throws HidReaderServiceException {				
		return null;
	}
	
}
