/*
 * Declares, with no behaviour of its own, the operations a controller driver offers: session
 * teardown, attribute and info reads, endpoint and radio settings, integrity checks, firmware
 * upgrades, radio logs and certificates, and reader descriptor tables. DoorEventImpl reaches it
 * only by testing whether the DoorAgent it gets from DoorModuleMapper is also a ControllerAgent,
 * and then calls updateEndpointParams. Most methods return void; the reads return maps keyed by
 * AccessPointAttribute or by Integer, and two of the firmware upgrade methods return a String.
 */
package com.assaabloy.shared.dsr.modules;

import com.assaabloy.shared.dsr.model.dto.AccessPointDeviceSpecificCommandsDto;
import com.assaabloy.shared.dsr.model.dto.DpacRadioFirmwareUpgradeDto;
import com.assaabloy.shared.dsr.model.dto.NetworkConfigurationDetailDto;
import com.assaabloy.shared.dsr.model.dto.RadioCertificateUpdateDetail;
import com.assaabloy.shared.dsr.model.dto.ReaderFirmwareUpgradeDto;
import com.assaabloy.shared.dsr.model.dto.ResetFirmwareTemperedDto;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.commandqueue.AccessPointCommand;
import com.assaabloy.shared.dsr.model.internal.config.AccessPointSystemConfig;
import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.internal.readerconfig.ReaderProxDescriptor;
import com.assaabloy.stg.commons.collections.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The driver of one door controller: session, attributes, keys, configuration, firmware, radio and readers. */
public interface ControllerAgent {

	void killSession();

	Map<AccessPointAttribute, String> readAccessPointAttributes(List<AccessPointAttribute> attributes);

	void updateEndpointParams(EndpointParam newParam);

	void resetEndpointParams(EndpointParam endpointParam);

	/**
	 * The only method here given both the new and the previous EndpointParam, together with the on
	 * or off flag.
	 */
	void applyAESOnRadio(EndpointParam newParam, boolean isAesEnabled, EndpointParam prvsParam);

	void setSystemConfiguration(AccessPointDeviceSpecificCommandsDto deviceSpecificSettings);

	/**
	 * Returns entries keyed by Integer, each value a pair of strings; performIntegrityCheck below
	 * also takes an Integer-keyed map, of AccessPointSystemConfig values.
	 */
	Map<Integer, Pair<String, String>> readAccessPointInfo();

	void performIntegrityCheck(Map<Integer, AccessPointSystemConfig> systemInfoRecord);

	void resetFirmwareTampered(ResetFirmwareTemperedDto resetFirmwareTemperedDto);

	String upgradeAccessPointFirmware(String firmwareVersion);

	String upgradeAccessPointCredentialFirmware(String firmwareVersion, String ccFirmwareVersion);

	void upgradeAccessPointRadioFirmwareGs2011(String radioFirmwareVersion, String networkSSID);

	void upgradeAccessPointRadioFirmwareUpgradeDpac(DpacRadioFirmwareUpgradeDto upgradeDto, String accessPointId);

	void fetchRadioFirmwareLog(AccessPointCommand command);

	void fetchRadioFirmwareVersion();

	String fetchRadioLogs();

	/**
	 * Takes log text as a String, the type fetchRadioLogs returns, and gives back a
	 * string-to-string map.
	 */
	Map<String, String> parseCommandLog(String radioLogs);

	void updateRadioCertificate(List<RadioCertificateUpdateDetail> radioCertificates);

	void updateCertificateExpiryDate(String command, String commandResponse, String accessPointId);

	void setGainSpanRadioConfiguration(NetworkConfigurationDetailDto radioConfigDto);

	void extractAndSaveNvramImageForAccessPoint(String filePath, String fileName);

	void enableExtendedResponse();

	/**
	 * Reading the table needs the lock firmware version, while setProxDescriptorTable takes the
	 * table alone.
	 */
	ReaderProxDescriptor getProxDescriptorTable(String lockFirmwareVersion);

	void setProxDescriptorTable(ReaderProxDescriptor proxDescriptorTable);

	void upgradeDescKeys(List<String[]> descriptors, boolean nistPiv);

	void upgradeReaderFirmwareFiles(ReaderFirmwareUpgradeDto readerFirmwareUpgradeDto);

	/**
	 * Declared with ArrayList rather than List, so callers must pass that concrete class.
	 */
	Map<AccessPointAttribute, String> getReaderFirmwareInfo(ArrayList<AccessPointAttribute> accessPointAttributes);
}
