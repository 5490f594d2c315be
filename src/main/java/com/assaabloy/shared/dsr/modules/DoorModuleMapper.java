/*
 * Hands out simulated door agents, building each on first request and caching it by access point
 * id so later calls reuse it. Each agent gets the shared event interface and simulated door DAO,
 * so all three setters must run before getDoorAgent is first called.
 */
package com.assaabloy.shared.dsr.modules;

import com.assaabloy.shared.dsr.dao.DoorDAO;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.simulator.SimulatedDoorAgent;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoorDAO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds one agent per confirmed access point of the simulator door type, created on first use. */
public class DoorModuleMapper {

	/**
	 * Concurrent map, so threads asking for the same door share one cached agent.
	 */
	private final Map<String, DoorAgent> doorAgents = new ConcurrentHashMap<>();

	private DoorEventInterface doorEventInterface;
	private SimulatedDoorDAO simulatedDoorDAO;
	private DoorDAO doorDAO;

	public DoorAgent getDoorAgent(String accessPointId) {
		Door door = doorDAO.getDoorById(accessPointId);
		// The door is re-read and re-checked on every call, so an agent already cached is not
		// returned once its door is gone, unconfirmed or of another type; callers must handle
		// null.
		if (door == null || !door.isConfirmed() || !DoorEventImpl.SIMULATOR.equals(door.getDoorType())) {
			return null;
		}
		// computeIfAbsent on a ConcurrentHashMap runs the factory at most once per id; after
		// purgeDoorAgent the next call builds a fresh agent.
		return doorAgents.computeIfAbsent(accessPointId, id -> {
			DoorAgent agent = new SimulatedDoorAgent(id, doorEventInterface);
			agent.setSimulatedDoorDAO(simulatedDoorDAO);
			return agent;
		});
	}

	public void purgeDoorAgent(String accessPointId) {
		doorAgents.remove(accessPointId);
	}

	public void purgeAllDoorAgent() {
		doorAgents.clear();
	}

	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}

	public void setSimulatedDoorDAO(SimulatedDoorDAO simulatedDoorDAO) {
		this.simulatedDoorDAO = simulatedDoorDAO;
	}

	public void setDoorDAO(DoorDAO doorDAO) {
		this.doorDAO = doorDAO;
	}
}
