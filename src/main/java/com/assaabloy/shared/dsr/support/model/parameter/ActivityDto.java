/*
 * A plain bean for one activity log entry of the activity report, with getters and setters and no
 * logic.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import javax.xml.datatype.XMLGregorianCalendar;

/** One activity (log) line of the activity report. */
public class ActivityDto {

    /**
     * Held as the XML date-time type, whereas BatteryDto keeps its timestamp as a String.
     */
    private XMLGregorianCalendar timeStamp;
    private String event;
    private String credentialHolderId;
    private String credentialSerialNumber;
    private String credentialHolderFullName;
    private String credentialType;
    /**
     * Stored separately from timeStamp; nothing here checks that the two agree.
     */
    private String timezone;
    private String accessPointSerialNumber;
    private String auditType;
    private String description;

    public XMLGregorianCalendar getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(XMLGregorianCalendar timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCredentialHolderId() {
        return credentialHolderId;
    }

    public void setCredentialHolderId(String credentialHolderId) {
        this.credentialHolderId = credentialHolderId;
    }

    public String getCredentialSerialNumber() {
        return credentialSerialNumber;
    }

    public void setCredentialSerialNumber(String credentialSerialNumber) {
        this.credentialSerialNumber = credentialSerialNumber;
    }

    public String getCredentialHolderFullName() {
        return credentialHolderFullName;
    }

    public void setCredentialHolderFullName(String credentialHolderFullName) {
        this.credentialHolderFullName = credentialHolderFullName;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(String credentialType) {
        this.credentialType = credentialType;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getAccessPointSerialNumber() {
        return accessPointSerialNumber;
    }

    public void setAccessPointSerialNumber(String accessPointSerialNumber) {
        this.accessPointSerialNumber = accessPointSerialNumber;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
