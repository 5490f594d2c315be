/*
 * Mutable bean of an access point's id, serial number, type id, online and confirmed flags,
 * status, status description and description. Each field has a plain getter and setter with no
 * validation.
 */
package com.assaabloy.shared.dsr.model.external;

/** An access point (door) as seen by the clients. */
public class AccessPoint {

    private String id;
    private String serialNumber;
    private String accessPointTypeId;
    /**
     * Defaults to false, so a new access point reads as offline until setOnline(true) is called.
     */
    private boolean online;
    /**
     * Also defaults to false until it is set.
     */
    private boolean confirmed;
    /**
     * Status is a free string, and its description is a separate field that the setters never
     * derive from it, so the two can disagree.
     */
    private String status;
    private String statusDescription;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAccessPointTypeId() {
        return accessPointTypeId;
    }

    public void setAccessPointTypeId(String accessPointTypeId) {
        this.accessPointTypeId = accessPointTypeId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
