/*
 * Holds the filters for an audit search, which the search translator converts before the service
 * call. A new instance leaves every field null, and All passes exactly that to get every audit.
 */
package com.assaabloy.shared.dsr.medeco.internal.auditservice;

import java.util.GregorianCalendar;

public class AuditSearchContext {

	/**
	 * The fields are public as well as wrapped by getters and setters, so either path can change
	 * them. The setters store the caller's calendar object itself, so later changes to that
	 * calendar also change the search.
	 */
	public GregorianCalendar CreationStartDate;
	public GregorianCalendar CreationEndDate;
	public String UserName;
	public String UserId;
	public String KeySerialNumber;
	public String CylinderSerialNumber;
	
	public GregorianCalendar getCreationStartDate() {
		return CreationStartDate;
	}
	public void setCreationStartDate(GregorianCalendar startDate) {
		CreationStartDate = startDate;
	}
	public GregorianCalendar getCreationEndDate() {				
		return CreationEndDate;
	}
	public void setCreationEndDate(GregorianCalendar endDate) {
		CreationEndDate = endDate;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getKeySerialNumber() {
		return KeySerialNumber;
	}
	public void setKeySerialNumber(String keySerialNumber) {
		KeySerialNumber = keySerialNumber;
	}
	public String getCylinderSerialNumber() {
		return CylinderSerialNumber;
	}
	public void setCylinderSerialNumber(String cylinderSerialNumber) {
		CylinderSerialNumber = cylinderSerialNumber;
	}	

}
