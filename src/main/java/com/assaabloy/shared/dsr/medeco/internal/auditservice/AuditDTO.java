/*
 * Carries one audit record in internal form, ready to be translated into other entities. Most
 * fields are private behind getters and setters. openingName, auditEventCode, medecoUserId and
 * auditType are also public, so code can write them directly and skip the null checks in their
 * setters.
 */
package com.assaabloy.shared.dsr.medeco.internal.auditservice;

import java.util.GregorianCalendar;

public class AuditDTO {

	// used to store audit information from medeco
	// audits needs to be translated to be imported into the proper entities

	private String keySerialNumber;
	private String cylinderSerialNumber;
	private GregorianCalendar timestamp; // Timestamp of when the audit record was created
	private String timezone;
	private String userFullName;
	private String cardholderId;

	public String openingName;

	public AuditEntryEvent auditEventCode;

	/**
	 * Stays 0 until set, and toString then prints 0 as the user id.
	 */
	public int medecoUserId;

	// Key, Cylinder
	public AuditEntryType auditType;

	public AuditEntryType getAuditType() {		
		return auditType;
	}

	public String getKeySerialNumber() {
		return keySerialNumber;
	}

	public void setKeySerialNumber(String keySerialNumber) {
		this.keySerialNumber = keySerialNumber;
	}

	public String getCylinderSerialNumber() {
		return cylinderSerialNumber;
	}

	public void setCylinderSerialNumber(String cylinderSerialNumber) {
		this.cylinderSerialNumber = cylinderSerialNumber;
	}

	public GregorianCalendar getTimestamp() {
		return timestamp;
	}

	/**
	 * A null argument is ignored, so once a timestamp is set this setter cannot clear it; toString
	 * prints null only while none was ever set.
	 */
	public void setTimestamp(GregorianCalendar timestamp) {
		if(timestamp != null)
			this.timestamp = timestamp;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getUserFullName() {
		return userFullName;
	}

	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}

	public String getCardholderId() {
		return cardholderId;
	}

	public void setCardholderId(String cardholderId) {
		this.cardholderId = cardholderId;
	}

	public String getOpeningName() {
		return openingName;
	}

	public void setOpeningName(String openingName) {
		this.openingName = openingName;
	}

	public AuditEntryEvent getAuditEventCode() {
		return auditEventCode;
	}

	/**
	 * Same null guard as setTimestamp, though the public field can still be assigned null
	 * directly.
	 */
	public void setAuditEventCode(AuditEntryEvent auditEventCode) {
		if(auditEventCode != null)
			this.auditEventCode = auditEventCode;
	}

	public void setMedecoUserId(int medecoUserId) {
		this.medecoUserId = medecoUserId;
	}

	/**
	 * Null is ignored here too, and getAuditType returns null until a non-null type arrives.
	 */
	public void setAuditType(AuditEntryType auditType) {
		if(auditType != null)
			this.auditType = auditType;
	}

	public int getMedecoUserId() {
		return medecoUserId;
	}

	@Override
	public String toString() {		
		// The timestamp is printed as the Date from getTime(), so the calendar's own time zone
		// does not show; the separate timezone string is printed as stored.
		return "| KEY: " + keySerialNumber + " | CYLINDER: " + cylinderSerialNumber + " | TIMESTAMP: " + (timestamp == null ? null : timestamp.getTime()) 
		+ " | TIMEZONE: " + timezone + " | OPENING NAME: " + openingName + " | USER NAME: " + userFullName + " | Cardholder ID: " + cardholderId + 
		" | User ID: " + medecoUserId + " | Audit Type " +  auditType  + " | Event Type " + auditEventCode;
	}


}
