package com.assaabloy.shared.dsr.medeco.internal.openingservice;

// Internal mirror of the Medeco OpeningDto.
public class OpeningDTO {

	/**
	 * Plain holder for one opening: numeric id, short name and serial number. Setters do no
	 * validation.
	 */
	private int id;
	private String shortName;
	private String serialNumber;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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
