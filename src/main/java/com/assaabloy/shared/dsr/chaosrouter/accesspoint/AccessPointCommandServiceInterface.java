/*
 * Declares the access point commands. Immediate door actions, clock control and reset address one
 * access point id. Maintenance operations (controller, radio and DPAC radio firmware, radio
 * certificates, activity indicator, NVRAM image, network configuration) take a list of ids. The
 * reader firmware upgrade takes upgrade pairs and no ids at all.
 */
package com.assaabloy.shared.dsr.chaosrouter.accesspoint;

import com.assaabloy.shared.dsr.model.dto.NetworkConfigurationDetailDto;
import com.assaabloy.shared.dsr.model.dto.RadioCertificateUpdateDetail;
import com.assaabloy.shared.dsr.model.external.ReaderFirmwareInfo;
import com.assaabloy.shared.dsr.model.external.ReaderFirmwareUpgradeConfig;
import com.assaabloy.shared.dsr.model.internal.DpacFirmwareDetails;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand;
import com.assaabloy.stg.commons.collections.Pair;

import java.util.Date;
import java.util.List;

/** Sends commands to the door agents of access points. */
public interface AccessPointCommandServiceInterface {

	/**
	 * In AccessPointCommandServiceImpl, an id without a door agent raises UnknownValueException
	 * for every single-id method.
	 */
	void pulseOpen(String accessPointId, Long milliseconds, boolean batteryPowered);

	void unlock(String accessPointId);

	void lock(String accessPointId);

	void deviceSpecificCommand(String accessPointId, DeviceSpecificCommand deviceSpecificCommand);

	void setDateTime(String accessPointId, Date date);

	Date getDateTime(String accessPointId);

	void reset(String accessPointId);

	/**
	 * In AccessPointCommandServiceImpl, each id in the list is handled on its own, failures are
	 * logged rather than thrown, and a blank version skips that part of the upgrade.
	 */
	void upgradeAccessPointFirmware(List<String> accessPointIds, String firmwareVersion, String ccFirmwareVersion);

	void upgradeAccessPointRadioFirmware(List<String> accessPointIds, String radioModel, String radioFirmwareVersion,
			String serverPort, String networkSSID, String networkProfile);

	void upgradeAccessPointDpacRadioFirmware(List<String> accessPointIds, String radioModelDpac,
			String targetControllerFirmware, String dpacControllerFirmware, DpacFirmwareDetails dpacFirmwareDetails);

	void updateAccessPointRadioCertificate(List<String> accessPointIds, List<RadioCertificateUpdateDetail> radioCertificates);

	void turnOnOffActivityIndicator(List<String> accessPointIds, String indicatorValue);

	void processNvramImageOnSelectedAccessPoints(List<String> accessPointIds, String filePath);

	void setNetworkConfigurationForSelectedAccessPoints(List<String> accessPointIds,
			NetworkConfigurationDetailDto networkConfigurationDetailDto);

	/**
	 * Takes no access point ids: AccessPointCommandServiceImpl sends each pair to every currently
	 * confirmed access point.
	 */
	void upgradeAccessPointReaderFirmware(List<Pair<ReaderFirmwareInfo, ReaderFirmwareUpgradeConfig>> readerFirmwareUpgradeConfig);
}
