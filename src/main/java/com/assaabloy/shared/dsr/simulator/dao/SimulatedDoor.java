/*
 * Holds the in-memory state of one simulated lock: identity, lock timer, online flag, clock,
 * endpoint parameters, and the users, schedules and authorizations loaded into it. The id-keyed
 * maps are returned live, so callers change them directly, and insertion order is kept.
 */
package com.assaabloy.shared.dsr.simulator.dao;

import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.simulator.SimulatedAccessPointAuthorization;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

// The state of one simulated lock: lock state, clock, connection and provisioning data (maps keyed by id).
public class SimulatedDoor {

	/**
	 * Only code in this package can assign the id, through the package-private setter.
	 */
	private Long id;
	private final String middlewareDoorId;
	private String serialNumber;
	/**
	 * Null means locked; a date means unlocked until then. Nothing clears it when the date passes,
	 * so a past date stays until lock() is called.
	 */
	private Date unlockedUntil;
	/**
	 * A new door starts online.
	 */
	private boolean online = true;
	/**
	 * The clock is stored as an offset, not a fixed time, so it keeps running. Setting it one hour
	 * ahead stores 3,600,000, and every later read stays one hour ahead of system time.
	 */
	private long clockOffsetMillis;
	private EndpointParam endpointParam;
	/**
	 * LinkedHashMap keeps the order in which entries were added, so iteration follows provisioning
	 * order.
	 */
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Schedule> schedules = new LinkedHashMap<>();
	private final Map<String, SimulatedAccessPointAuthorization> authorizations = new LinkedHashMap<>();

	public SimulatedDoor(String middlewareDoorId, String serialNumber) {
		this.middlewareDoorId = middlewareDoorId;
		this.serialNumber = serialNumber;
	}

	public Long getId() {
		return id;
	}

	void setId(Long id) {
		this.id = id;
	}

	public String getMiddlewareDoorId() {
		return middlewareDoorId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * For example, unlock(5000) at system time T sets the unlock end to T + 5000 ms, measured on
	 * the system clock rather than the door's offset clock.
	 */
	public void unlock(long milliseconds) {
		unlockedUntil = new Date(System.currentTimeMillis() + milliseconds);
	}

	public void lock() {
		unlockedUntil = null;
	}

	public Date getUnlockedUntilDate() {
		return unlockedUntil;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public Date getDateAndTime() {
		return new Date(System.currentTimeMillis() + clockOffsetMillis);
	}

	public void setDateAndTime(Date date) {
		clockOffsetMillis = date.getTime() - System.currentTimeMillis();
	}

	public EndpointParam getEndpointParam() {
		return endpointParam;
	}

	public void setEndpointParam(EndpointParam endpointParam) {
		this.endpointParam = endpointParam;
	}

	public Map<String, User> getUsers() {
		return users;
	}

	public Map<String, Schedule> getSchedules() {
		return schedules;
	}

	public Map<String, SimulatedAccessPointAuthorization> getAuthorizations() {
		return authorizations;
	}
}
