/*
 * Declares, with no behaviour of its own, what a per-door driver supports: user, schedule,
 * authorization and access-point-mode changes, direct lock and unlock commands, clock reads and
 * writes, log reads and clearing, provisioning reset and free-form device commands. Its data
 * access is injected through setSimulatedDoorDAO, and DoorEventImpl obtains instances per access
 * point id from DoorModuleMapper.
 */
package com.assaabloy.shared.dsr.modules;

import com.assaabloy.shared.dsr.model.dto.AccessPointModeDto;
import com.assaabloy.shared.dsr.model.dto.AuthorizationDto;
import com.assaabloy.shared.dsr.model.dto.UserDto;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoorDAO;

import java.util.Date;
import java.util.List;

/** The driver of one door: users, schedules, authorizations, modes, clock, logs and door commands. */
public interface DoorAgent {

	void setSimulatedDoorDAO(SimulatedDoorDAO simulatedDoorDAO);

	void grant(Long milliseconds);

	void commandUnlockDoor();

	void commandLockDoor();

	void removeUser(String userId);

	void modifyUser(User user);

	void addUser(User user);

	/**
	 * Takes UserDto objects, while addUser and modifyUser take the internal User type.
	 */
	void addUsers(List<UserDto> usersListDto);

	void addSchedule(Schedule schedule);

	void modifySchedule(Schedule schedule);

	void removeSchedule(String scheduleId);

	void addAuthorization(AuthorizationDto authorization);

	void modifyAuthorization(AuthorizationDto authorization);

	void removeAuthorization(String authorizationId);

	void addAccessPointMode(AccessPointModeDto accessPointMode, boolean isValidFirmwareForTimeZoneAMO);

	void modifyAccessPointMode(AccessPointModeDto accessPointMode, boolean isValidFirmwareForTimeZoneAMO);

	void removeAccessPointMode(String accessPointModeId);

	void setDateTime(Date date);

	Date getDateTime();

	List<LogEntry> getLogs(Date startDate, Date endDate);

	void clearLogs();

	void clearDoorProvisioningData(boolean needFullNVRAMReset);

	/**
	 * Returns the command's reply as a String, unlike the other commands here, which return
	 * nothing.
	 */
	String deviceSpecificCommand(DeviceSpecificCommand deviceSpecificCommand);

	void reset();
}
