/*
 * Copies an internal Door into the AccessPointDTO that the support tool reads. The DTO gets the
 * door type, sync state, description attribute, controller and radio firmware upgrade state and
 * dates, and the door's radio certificate updates. Each call builds a new DTO, and nothing is kept
 * between calls.
 */
package com.assaabloy.shared.dsr.chaosrouter;

import com.assaabloy.shared.dsr.model.external.AccessPointDTO;
import com.assaabloy.shared.dsr.model.external.RadioCertificateUpdateDto;
import com.assaabloy.shared.dsr.model.external.RadioCertificates;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.radiocertupdate.RadioCertificateUpdate;
import com.assaabloy.shared.dsr.translator.Externalizer;

// Internal Door to the support tool's AccessPointDTO.
public class AccessPointDTOExternalizer implements Externalizer<Door, AccessPointDTO> {

	@Override
	public AccessPointDTO externalize(Door door) {
		AccessPointDTO accessPoint = new AccessPointDTO();
		accessPoint.setId(door.getId());
		accessPoint.setSerialNumber(door.getSerialNumber());
		// A door with no type leaves both the type id and the type name unset instead of failing.
		if (door.getDoorType() != null) {
			accessPoint.setAccessPointTypeId(door.getDoorType().getDoorTypeId());
			accessPoint.setAccessPointTypeName(door.getDoorType().getDisplayName());
		}
		accessPoint.setOnline(door.isOnline());
		accessPoint.setConfirmed(door.isConfirmed());
		// Enum states travel as their name, and a missing sync state stays null.
		accessPoint.setStatus(door.synchStatus() == null ? null : door.synchStatus().name());
		accessPoint.setDescription(door.getAttribute(AccessPointAttribute.DESCRIPTION));
		accessPoint.setControllerFirmwareLastUpdateDate(door.getTimeOfLastFirmwareUpgrade());
		// Unlike the sync status, a missing upgrade status becomes an empty string, so this field
		// is never null. The radio status two lines down follows the same rule.
		accessPoint.setControllerFirmwareUpdateStatus(door.getFirmwareUpgradeStatus() == null ? "" : door.getFirmwareUpgradeStatus().name());
		accessPoint.setRadioFirmwareLastUpdateDate(door.getTimeOfLastRadioFirmwareUpgrade());
		accessPoint.setRadioFirmwareUpdateStatus(door.getRadioFirmwareUpgradeStatus() == null ? "" : door.getRadioFirmwareUpgradeStatus().name());
		// With no certificate updates, radioCertificates stays unset rather than holding an empty
		// list. Otherwise each update becomes one entry, in the door's iteration order, and a
		// missing update status becomes null.
		if (!door.getDoorRadioCertificateUpdates().isEmpty()) {
			RadioCertificates radioCertificates = new RadioCertificates();
			for (RadioCertificateUpdate update : door.getDoorRadioCertificateUpdates()) {
				RadioCertificateUpdateDto dto = new RadioCertificateUpdateDto();
				dto.setCertificateAliasInRadio(update.getRadioCertificateAlias());
				dto.setCertificateFile(update.getCertificateFile());
				dto.setCertificateUpdateStatus(update.getCertificateUpdateStatus() == null ? null : update.getCertificateUpdateStatus().name());
				radioCertificates.getRadioCertificateList().add(dto);
			}
			accessPoint.setRadioCertificates(radioCertificates);
		}
		return accessPoint;
	}
}
