/*
 * Maps an internal Door to the external AccessPoint that callback clients receive. It is a smaller
 * view than the support tool's DTO: it has the type id but not the type name, adds the status
 * description, and leaves out firmware and certificate data.
 */
package com.assaabloy.shared.dsr.chaosrouter;

import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.model.internal.AccessPointAttribute;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.translator.Externalizer;

// Internal Door to external AccessPoint.
public class AccessPointExternalizer implements Externalizer<Door, AccessPoint> {

	@Override
	public AccessPoint externalize(Door door) {
		AccessPoint accessPoint = new AccessPoint();
		accessPoint.setId(door.getId());
		accessPoint.setSerialNumber(door.getSerialNumber());
		// A door without a type gives a null type id, and a missing sync state gives a null
		// status.
		accessPoint.setAccessPointTypeId(door.getDoorType() == null ? null : door.getDoorType().getDoorTypeId());
		accessPoint.setOnline(door.isOnline());
		accessPoint.setConfirmed(door.isConfirmed());
		accessPoint.setStatus(door.synchStatus() == null ? null : door.synchStatus().name());
		accessPoint.setStatusDescription(door.getStatusDescription());
		accessPoint.setDescription(door.getAttribute(AccessPointAttribute.DESCRIPTION));
		return accessPoint;
	}
}
