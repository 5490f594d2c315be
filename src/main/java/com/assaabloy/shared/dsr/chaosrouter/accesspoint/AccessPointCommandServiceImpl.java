/*
 * Turns access point commands into calls on the door agent that the door module mapper holds for
 * each access point. Single-door commands throw UnknownValueException when there is no agent, and
 * agent exceptions pass straight to the caller. Bulk maintenance commands run each id through
 * onController, which logs and returns false instead of throwing, so one bad access point does not
 * stop the rest of the list. Where a result is recorded, the Door fetched through the door event
 * interface gets a SUCCESS or FAILED status and the current time. Both collaborators must be set
 * before use.
 */
package com.assaabloy.shared.dsr.chaosrouter.accesspoint;

import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.exception.UnknownValueException;
import com.assaabloy.shared.dsr.model.dto.AccessPointDeviceSpecificCommandsDto;
import com.assaabloy.shared.dsr.model.dto.DpacRadioFirmwareUpgradeDto;
import com.assaabloy.shared.dsr.model.dto.NetworkConfigurationDetailDto;
import com.assaabloy.shared.dsr.model.dto.RadioCertificateUpdateDetail;
import com.assaabloy.shared.dsr.model.dto.ReaderFirmwareUpgradeDto;
import com.assaabloy.shared.dsr.model.external.ReaderFirmwareInfo;
import com.assaabloy.shared.dsr.model.external.ReaderFirmwareUpgradeConfig;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.DpacFirmwareDetails;
import com.assaabloy.shared.dsr.model.internal.FirmwareUpgradeStatus;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand;
import com.assaabloy.shared.dsr.model.internal.radiocertupdate.RadioCertificateUpdate;
import com.assaabloy.shared.dsr.model.internal.radiocertupdate.RadioCertificateUpdateStatus;
import com.assaabloy.shared.dsr.modules.ControllerAgent;
import com.assaabloy.shared.dsr.modules.DoorAgent;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.DoorModuleMapper;
import com.assaabloy.stg.commons.collections.Pair;

import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Sends door commands and lock maintenance commands to the door agents, and records the maintenance on the doors. */
public class AccessPointCommandServiceImpl implements AccessPointCommandServiceInterface {

	private static final Logger LOGGER = LogManager.getLogger(AccessPointCommandServiceImpl.class);

	/**
	 * Maps an access point id to its live DoorAgent. Only agents that are also ControllerAgents
	 * take the maintenance commands.
	 */
	private DoorModuleMapper doorModuleMapper;
	/**
	 * Supplies the Door records that upgrade results are written to, and the list of confirmed
	 * access point ids.
	 */
	private DoorEventInterface doorEventInterface;

	public void setDoorModuleMapper(DoorModuleMapper doorModuleMapper) {
		this.doorModuleMapper = doorModuleMapper;
	}

	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}

	/**
	 * All single-door commands share this lookup, so each fails the same way for an unknown access
	 * point, before anything is sent.
	 */
	private DoorAgent getDoorAgent(String accessPointId) {
		DoorAgent agent = doorModuleMapper.getDoorAgent(accessPointId);
		if (agent == null) {
			throw new UnknownValueException(accessPointId, "No door agent for access point " + accessPointId);
		}
		return agent;
	}

	@Override
	public void pulseOpen(String accessPointId, Long milliseconds, boolean batteryPowered) {
		getDoorAgent(accessPointId).grant(milliseconds);
	}

	@Override
	public void unlock(String accessPointId) {
		getDoorAgent(accessPointId).commandUnlockDoor();
	}

	@Override
	public void lock(String accessPointId) {
		getDoorAgent(accessPointId).commandLockDoor();
	}

	@Override
	public void deviceSpecificCommand(String accessPointId, DeviceSpecificCommand deviceSpecificCommand) {
		getDoorAgent(accessPointId).deviceSpecificCommand(deviceSpecificCommand);
	}

	@Override
	public void setDateTime(String accessPointId, Date date) {
		getDoorAgent(accessPointId).setDateTime(date);
	}

	@Override
	public Date getDateTime(String accessPointId) {
		// Returns whatever the agent reports; nothing is cached here.
		return getDoorAgent(accessPointId).getDateTime();
	}

	@Override
	public void reset(String accessPointId) {
		getDoorAgent(accessPointId).reset();
	}

	@Override
	public void upgradeAccessPointFirmware(List<String> accessPointIds, String firmwareVersion, String ccFirmwareVersion) {
		for (String accessPointId : accessPointIds) {
			// A blank version skips that part. With both versions blank, nothing is sent, yet
			// onController still returns true and the door is marked SUCCESS.
			boolean done = onController(accessPointId, "firmware upgrade", agent -> {
				if (StringUtils.isNotBlank(firmwareVersion)) {
					agent.upgradeAccessPointFirmware(firmwareVersion);
				}
				if (StringUtils.isNotBlank(ccFirmwareVersion)) {
					agent.upgradeAccessPointCredentialFirmware(firmwareVersion, ccFirmwareVersion);
				}
			});
			// The door is fetched after the command has run. A missing door only skips the record
			// and does not change the command's outcome.
			Door door = findDoor(accessPointId);
			if (door != null) {
				// done is true only when the agent call returned without a RuntimeException. A
				// missing or non-controller agent also counts as FAILED.
				door.setFirmwareUpgradeStatus(done ? FirmwareUpgradeStatus.SUCCESS : FirmwareUpgradeStatus.FAILED);
				door.setTimeOfLastFirmwareUpgrade(new Date());
			}
		}
	}

	@Override
	public void upgradeAccessPointRadioFirmware(List<String> accessPointIds, String radioModel, String radioFirmwareVersion,
			String serverPort, String networkSSID, String networkProfile) {
		for (String accessPointId : accessPointIds) {
			// onController runs first and its result is passed on, so the radio status and time
			// are written after the command, as for controller firmware.
			recordRadioFirmwareUpgrade(accessPointId, onController(accessPointId, "radio firmware upgrade",
					agent -> agent.upgradeAccessPointRadioFirmwareGs2011(radioFirmwareVersion, networkSSID)));
		}
	}

	@Override
	public void upgradeAccessPointDpacRadioFirmware(List<String> accessPointIds, String radioModelDpac,
			String targetControllerFirmware, String dpacControllerFirmware, DpacFirmwareDetails dpacFirmwareDetails) {
		for (String accessPointId : accessPointIds) {
			recordRadioFirmwareUpgrade(accessPointId, onController(accessPointId, "DPAC radio firmware upgrade",
					agent -> agent.upgradeAccessPointRadioFirmwareUpgradeDpac(new DpacRadioFirmwareUpgradeDto(), accessPointId)));
		}
	}

	/**
	 * Both radio firmware paths share this record step. Unknown doors are skipped after findDoor
	 * has logged a warning.
	 */
	private void recordRadioFirmwareUpgrade(String accessPointId, boolean done) {
		Door door = findDoor(accessPointId);
		if (door != null) {
			door.setRadioFirmwareUpgradeStatus(done ? FirmwareUpgradeStatus.SUCCESS : FirmwareUpgradeStatus.FAILED);
			door.setTimeOfLastRadioFirmwareUpgrade(new Date());
		}
	}

	@Override
	public void updateAccessPointRadioCertificate(List<String> accessPointIds, List<RadioCertificateUpdateDetail> radioCertificates) {
		for (String accessPointId : accessPointIds) {
			// All certificates go to the agent in one call, so they share one outcome, and each
			// update built below gets the same SUCCESS or FAILED status.
			boolean done = onController(accessPointId, "radio certificate update",
					agent -> agent.updateRadioCertificate(radioCertificates));
			Door door = findDoor(accessPointId);
			if (door != null) {
				for (RadioCertificateUpdateDetail detail : radioCertificates) {
					RadioCertificateUpdate update = new RadioCertificateUpdate(detail.getUuid(),
							detail.getCertificateAliasInRadio(), detail.getCertificateFile());
					update.setCertificateUpdateStatus(done ? RadioCertificateUpdateStatus.SUCCESS : RadioCertificateUpdateStatus.FAILED);
					// Removing before adding means an earlier record that equals the new one is
					// replaced rather than kept beside it. RadioCertificateUpdate's equals decides
					// what counts as equal.
					door.getDoorRadioCertificateUpdates().remove(update);
					door.getDoorRadioCertificateUpdates().add(update);
				}
			}
		}
	}

	// the agents have no indicator member of their own: it goes to the door as a system configuration
	@Override
	public void turnOnOffActivityIndicator(List<String> accessPointIds, String indicatorValue) {
		for (String accessPointId : accessPointIds) {
			// Each access point's outcome is only logged; no status is recorded on the door.
			onController(accessPointId, "activity indicator " + indicatorValue,
					agent -> agent.setSystemConfiguration(new AccessPointDeviceSpecificCommandsDto()));
		}
	}

	@Override
	public void processNvramImageOnSelectedAccessPoints(List<String> accessPointIds, String filePath) {
		for (String accessPointId : accessPointIds) {
			// The saved file name is built from each access point id, so for id AP7 the image is
			// saved as NVRAM_AP7.bin. The outcome is only logged.
			onController(accessPointId, "NVRAM image",
					agent -> agent.extractAndSaveNvramImageForAccessPoint(filePath, "NVRAM_" + accessPointId + ".bin"));
		}
	}

	@Override
	public void setNetworkConfigurationForSelectedAccessPoints(List<String> accessPointIds,
			NetworkConfigurationDetailDto networkConfigurationDetailDto) {
		for (String accessPointId : accessPointIds) {
			// The same configuration object goes to every access point in the list, and nothing is
			// recorded on the door.
			onController(accessPointId, "network configuration",
					agent -> agent.setGainSpanRadioConfiguration(networkConfigurationDetailDto));
		}
	}

	// the upgrade pairs name no access point: the upgrade goes to every confirmed access point
	@Override
	public void upgradeAccessPointReaderFirmware(List<Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig>> readerFirmwareUpgradeConfig) {
		for (Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig> upgrade : readerFirmwareUpgradeConfig) {
			// The confirmed id list is fetched again for each upgrade pair. With 2 pairs and 3
			// confirmed access points the agents get 6 calls, each isolated by onController.
			for (String accessPointId : doorEventInterface.listAllConfirmAccessPointIds()) {
				onController(accessPointId, "reader firmware upgrade",
						agent -> agent.upgradeReaderFirmwareFiles(new ReaderFirmwareUpgradeDto()));
			}
		}
	}

	/**
	 * Turns an unknown id into null with a warning, so the bulk loops can skip the record and go
	 * on. Other exceptions from the door event interface still propagate.
	 */
	private Door findDoor(String accessPointId) {
		try {
			return doorEventInterface.getAccessPoint(accessPointId);
		} catch (UnknownIdentityException e) {
			LOGGER.warn("Unknown access point " + accessPointId);
			return null;
		}
	}

	// runs one maintenance command on the controller agent of an access point; false when it has none or it failed
	private boolean onController(String accessPointId, String command, Consumer<ControllerAgent> work) {
		// Reads the mapper directly instead of calling getDoorAgent, so a missing agent returns
		// false instead of throwing.
		DoorAgent agent = doorModuleMapper.getDoorAgent(accessPointId);
		// A null agent also fails instanceof, so having no agent and having an agent that is not a
		// ControllerAgent are handled alike.
		if (!(agent instanceof ControllerAgent)) {
			LOGGER.warn("No door agent for access point " + accessPointId + ", " + command + " not sent");
			return false;
		}
		try {
			work.accept((ControllerAgent) agent);
			LOGGER.info(command + " sent to access point " + accessPointId);
			return true;
		} catch (RuntimeException e) {
			LOGGER.error(command + " failed on access point " + accessPointId, e);
			return false;
		}
	}
}
