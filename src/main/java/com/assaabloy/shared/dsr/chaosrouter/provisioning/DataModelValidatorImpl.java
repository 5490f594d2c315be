/*
 * Reads every limit and switch from DsrProperties at call time rather than holding copies. The
 * confirmed access point limit is checked against the door event interface's current list. Both
 * dependencies must be set before use.
 */
package com.assaabloy.shared.dsr.chaosrouter.provisioning;

import com.assaabloy.shared.dsr.exception.EntityDataValidationException;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.util.DsrProperties;

import java.util.List;

/** Limits and feature switches of the data model, read from the settings on each call. */
public class DataModelValidatorImpl implements DataModelValidator {

	private static final String MAX_CONFIRMED_ACCESS_POINTS = "dsr.limit.max.confirmed.accesspoints";
	private static final long DEFAULT_MAX_CONFIRMED_ACCESS_POINTS = 500;

	private DsrProperties dsrProperties;
	private DoorEventInterface doorEventInterface;

	@Override
	public void validateMaxConfirmedAccessPoints(String accessPointId) {
		// Example: with the default 500 and 500 ids already confirmed, confirming a new id gives
		// 501 > 500 and throws. Re-confirming an id already in the list never throws, even above
		// the limit.
		long max = dsrProperties.getLong(MAX_CONFIRMED_ACCESS_POINTS, DEFAULT_MAX_CONFIRMED_ACCESS_POINTS);
		List<String> confirmed = doorEventInterface.listAllConfirmAccessPointIds();
		if (!confirmed.contains(accessPointId) && confirmed.size() + 1 > max) {
			throw new EntityDataValidationException(EntityType.ACCESS_POINT, accessPointId,
					"Confirming access point " + accessPointId + " would pass the maximum of " + max + " confirmed access points");
		}
	}

	@Override
	public boolean isWebServiceAuditRequired() {
		// The audit switch defaults to off when the property is unset.
		return dsrProperties.getBoolean("dsr.webservice.audit", false);
	}

	@Override
	public boolean isMedecoEnabled() {
		// The Medeco switch also defaults to off.
		return dsrProperties.getBoolean("dsr.medeco.enabled", false);
	}

	@Override
	public String getBulkImportDirectory() {
		return dsrProperties.getProperty("dsr.bulkimport.directory");
	}

	@Override
	public long getBulkImportUtilityBackgroundThreadInterval() {
		// Defaults to 10 when the property is unset; the key names the unit as seconds.
		return dsrProperties.getLong("dsr.bulkimport.interval.seconds", 10);
	}

	public void setDsrProperties(DsrProperties dsrProperties) {
		this.dsrProperties = dsrProperties;
	}

	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}
}
