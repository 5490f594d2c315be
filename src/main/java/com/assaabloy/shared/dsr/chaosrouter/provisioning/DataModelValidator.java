package com.assaabloy.shared.dsr.chaosrouter.provisioning;

/** Validation limits and feature settings of the data model. */
public interface DataModelValidator {

	void validateMaxConfirmedAccessPoints(String accessPointId);

	boolean isWebServiceAuditRequired();

	boolean isMedecoEnabled();

	String getBulkImportDirectory();

	/**
	 * In seconds, as the implementation's setting name says.
	 */
	long getBulkImportUtilityBackgroundThreadInterval();
}
