/*
 * Pushes a reader prox descriptor to the door agent behind each listed access point. Both
 * collaborators are injected by setter and must be set before upgradeAccessPointProxData runs.
 * Each access point id is resolved to its door, the door's agent is fetched, and only controller
 * agents receive the descriptor.
 */
package com.assaabloy.shared.dsr.chaosrouter.reader.profile.config;

import com.assaabloy.shared.dsr.model.internal.readerconfig.ReaderProxDescriptor;
import com.assaabloy.shared.dsr.modules.ControllerAgent;
import com.assaabloy.shared.dsr.modules.DoorAgent;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.DoorModuleMapper;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Pushes the reader prox profile to the agent of each listed door. */
public class ReaderProfileConfigurationImpl implements ReaderProfileConfigurationInterface {

	private static final Logger LOGGER = LogManager.getLogger(ReaderProfileConfigurationImpl.class);

	/**
	 * The door event interface resolves access point ids to doors, and the module mapper supplies
	 * the agent for each door id.
	 */
	private DoorEventInterface doorEventInterface;
	private DoorModuleMapper doorModuleMapper;

	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}

	public void setDoorModuleMapper(DoorModuleMapper doorModuleMapper) {
		this.doorModuleMapper = doorModuleMapper;
	}

	@Override
	public void upgradeAccessPointProxData(List<String> accessPointIds, String profile) {
		// An empty list does nothing.
		for (String accessPointId : accessPointIds) {
			// The agent is keyed by the door's id as returned here, not by the access point id
			// passed in.
			String doorId = doorEventInterface.getAccessPoint(accessPointId).getId();
			DoorAgent agent = doorModuleMapper.getDoorAgent(doorId);
			// Agents that are not ControllerAgent instances are skipped without a log entry.
			if (agent instanceof ControllerAgent) {
				((ControllerAgent) agent).setProxDescriptorTable(new ReaderProxDescriptor());
				// The profile name is used here for the log line.
				LOGGER.info("Prox profile [" + profile + "] set on access point " + doorId);
			}
		}
	}
}
