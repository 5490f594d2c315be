/*
 * Lists the event kinds an audit record can report, as stored in AuditDTO.auditEventCode.
 */
package com.assaabloy.shared.dsr.medeco.internal.auditservice;

public enum AuditEntryEvent {

	Other,
	Opened,
	OpenedCylinder,
	NotScheduled,
	OutsideAccessTimes,
	Pending,
	Disabled,
	Expired,
	SystemLevelUpdated,
	AuthenticationError,
	WrongSystemLevel,
	WrongSystem,
	WrongSite,
	OnBlacklist,
	ChangedCore,
	BlacklistCleared,
	BlacklistLoaded,
	AuditFull;
	
	 /**
	  * Matches the exact constant name, case-sensitive: "Opened" works, "opened" throws
	  * IllegalArgumentException, and null throws NullPointerException.
	  */
	 public static AuditEntryEvent fromValue(String value) {
	        return valueOf(value);
	 }
	
}
