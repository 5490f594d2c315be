/*
 * Keeps simulated doors in memory, in two maps that point to the same objects: one by numeric id
 * and one by middleware door id. A lookup by middleware door id creates the door if it is missing.
 * It takes the serial number from the DoorDAO when one is set, and registers the door through
 * saveOrUpdate, which hands out ids from a counter. Every method is synchronized on this object,
 * so the nested calls (for example addScheduleToDoor looking up the door) run under the one lock.
 * Methods keyed by numeric id need the door to exist already.
 */
package com.assaabloy.shared.dsr.simulator.dao;

import com.assaabloy.shared.dsr.dao.DoorDAO;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.simulator.SimulatedAccessPointAuthorization;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// In-memory store of the simulated doors; a simulated door is created on first use for its access point.
public class SimulatedDoorDAO {

	/**
	 * Numeric id to door; filled only by saveOrUpdate.
	 */
	private final Map<Long, SimulatedDoor> doorsById = new HashMap<>();
	/**
	 * Middleware door id to the same door object held in doorsById.
	 */
	private final Map<String, SimulatedDoor> doorsByMiddlewareDoorId = new HashMap<>();
	/**
	 * Next id to hand out; the first saved door gets 1.
	 */
	private long nextId = 1;
	/**
	 * Optional; while it is unset, new doors get a null serial number.
	 */
	private DoorDAO doorDAO;

	public void setDoorDAO(DoorDAO doorDAO) {
		this.doorDAO = doorDAO;
	}

	/**
	 * Runs the work while holding this DAO's lock, so it cannot interleave with any other method
	 * here.
	 */
	public synchronized void doPersistentStuff(Runnable work) {
		work.run();
	}

	public synchronized SimulatedDoor getSimulatedDoorByMiddlewareDoorId(String middlewareDoorId) {
		SimulatedDoor simulatedDoor = doorsByMiddlewareDoorId.get(middlewareDoorId);
		if (simulatedDoor == null) {
			// With no DoorDAO, or no door for that id, the serial number stays null.
			Door door = doorDAO == null ? null : doorDAO.getDoorById(middlewareDoorId);
			simulatedDoor = new SimulatedDoor(middlewareDoorId, door == null ? null : door.getSerialNumber());
			// Registers the new door in both maps with a fresh id, so the next lookup returns this
			// same object.
			saveOrUpdate(simulatedDoor);
		}
		return simulatedDoor;
	}

	// property "middlewareDoorId" (creates the door on first use, as above) or "id"
	public synchronized SimulatedDoor getUniqueByEqRestriction(String property, Object value) {
		if ("middlewareDoorId".equals(property)) {
			return getSimulatedDoorByMiddlewareDoorId((String) value);
		}
		if ("id".equals(property)) {
			// Matches only keys equal to a Long: Integer 1 does not equal Long 1, so that lookup
			// returns null.
			return doorsById.get(value);
		}
		throw new IllegalArgumentException("Unknown property of SimulatedDoor: " + property);
	}

	public synchronized void saveOrUpdate(SimulatedDoor simulatedDoor) {
		// Assigns an id only once; two new doors saved in turn get 1, then 2.
		if (simulatedDoor.getId() == null) {
			simulatedDoor.setId(nextId++);
		}
		doorsById.put(simulatedDoor.getId(), simulatedDoor);
		doorsByMiddlewareDoorId.put(simulatedDoor.getMiddlewareDoorId(), simulatedDoor);
	}

	public synchronized void addUser(Long doorId, User user) {
		// With no door for doorId, get returns null and this line throws NullPointerException.
		doorsById.get(doorId).getUsers().put(user.getId(), user);
	}

	public synchronized void modifyUser(Long doorId, User user) {
		// Same put as addUser: a user with an existing id replaces the stored one.
		doorsById.get(doorId).getUsers().put(user.getId(), user);
	}

	public synchronized void removeUser(Long doorId, String userId) {
		doorsById.get(doorId).getUsers().remove(userId);
	}

	public synchronized void addScheduleToDoor(String middlewareDoorId, Schedule schedule) {
		// Keyed by middleware door id, so the door is created if it is missing.
		getSimulatedDoorByMiddlewareDoorId(middlewareDoorId).getSchedules().put(schedule.getId(), schedule);
	}

	public synchronized void modifySchedule(Long doorId, Schedule schedule) {
		doorsById.get(doorId).getSchedules().put(schedule.getId(), schedule);
	}

	public synchronized void removeScheduleById(String middlewareDoorId, String scheduleId) {
		getSimulatedDoorByMiddlewareDoorId(middlewareDoorId).getSchedules().remove(scheduleId);
	}

	public synchronized void addAuthorizationUsingDSRAccessPointId(String middlewareDoorId,
			SimulatedAccessPointAuthorization authorization) {
		getSimulatedDoorByMiddlewareDoorId(middlewareDoorId).getAuthorizations().put(authorization.getId(), authorization);
	}

	public synchronized void modifyAuthorizationInMiddlewareDoor(String middlewareDoorId,
			SimulatedAccessPointAuthorization authorization) {
		getSimulatedDoorByMiddlewareDoorId(middlewareDoorId).getAuthorizations().put(authorization.getId(), authorization);
	}

	public synchronized void removeDoorAuthorizationById(String middlewareDoorId, String authorizationId) {
		getSimulatedDoorByMiddlewareDoorId(middlewareDoorId).getAuthorizations().remove(authorizationId);
	}

	public synchronized void setDateAndTime(Long doorId, Date date) {
		doorsById.get(doorId).setDateAndTime(date);
	}

	/**
	 * Empties users, schedules and authorizations, but keeps the door itself, its id and its date
	 * and time.
	 */
	public synchronized void clearDoorProvisioningData(String middlewareDoorId) {
		SimulatedDoor simulatedDoor = getSimulatedDoorByMiddlewareDoorId(middlewareDoorId);
		simulatedDoor.getUsers().clear();
		simulatedDoor.getSchedules().clear();
		simulatedDoor.getAuthorizations().clear();
	}
}
