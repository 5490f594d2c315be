package com.assaabloy.shared.dsr.medeco.internal.openingservice;

// Internal mirror of the Medeco OpeningContext: the opening data sent to Create and Edit.
public class OpeningSearchContext {

	/**
	 * OpeningSearchTranslator turns these two fields into the generated OpeningContext before each
	 * create or edit call.
	 */
	private String shortName;
	private String serialNumber;

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

}
