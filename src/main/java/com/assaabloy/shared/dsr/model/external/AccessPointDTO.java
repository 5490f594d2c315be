/*
 * Mutable bean that carries most of the fields of AccessPoint, without the status description,
 * plus the type name, the radio and controller firmware update dates and statuses, and the radio
 * certificates. Each field has a plain getter and setter with no validation or derivation, so a
 * caller fills it field by field and nothing ties one field to another.
 */
package com.assaabloy.shared.dsr.model.external;

import java.util.Date;

/** An access point as shown by the support tool. */
public class AccessPointDTO {

    private String id;
    private String serialNumber;
    private String accessPointTypeId;
    /**
     * Readable name that sits beside accessPointTypeId; the two are set separately, so nothing
     * keeps them in step.
     */
    private String accessPointTypeName;
    /**
     * Primitive flags default to false when never set.
     */
    private boolean online;
    private boolean confirmed;
    private String status;
    private String description;
    /**
     * Dates are mutable java.util.Date objects, and the getters return the stored object itself,
     * so changes made through a returned Date show in this bean.
     */
    private Date radioFirmwareLastUpdateDate;
    /**
     * Firmware update statuses are free strings, not enums, so any value is accepted.
     */
    private String radioFirmwareUpdateStatus;
    private Date controllerFirmwareLastUpdateDate;
    private String controllerFirmwareUpdateStatus;
    /**
     * Has no lazy default: getRadioCertificates returns null until set, although the list inside
     * RadioCertificates is created on demand.
     */
    private RadioCertificates radioCertificates;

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

    public String getAccessPointTypeName() {
        return accessPointTypeName;
    }

    public void setAccessPointTypeName(String accessPointTypeName) {
        this.accessPointTypeName = accessPointTypeName;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getRadioFirmwareLastUpdateDate() {
        return radioFirmwareLastUpdateDate;
    }

    public void setRadioFirmwareLastUpdateDate(Date radioFirmwareLastUpdateDate) {
        this.radioFirmwareLastUpdateDate = radioFirmwareLastUpdateDate;
    }

    public String getRadioFirmwareUpdateStatus() {
        return radioFirmwareUpdateStatus;
    }

    public void setRadioFirmwareUpdateStatus(String radioFirmwareUpdateStatus) {
        this.radioFirmwareUpdateStatus = radioFirmwareUpdateStatus;
    }

    public Date getControllerFirmwareLastUpdateDate() {
        return controllerFirmwareLastUpdateDate;
    }

    public void setControllerFirmwareLastUpdateDate(Date controllerFirmwareLastUpdateDate) {
        this.controllerFirmwareLastUpdateDate = controllerFirmwareLastUpdateDate;
    }

    public String getControllerFirmwareUpdateStatus() {
        return controllerFirmwareUpdateStatus;
    }

    public void setControllerFirmwareUpdateStatus(String controllerFirmwareUpdateStatus) {
        this.controllerFirmwareUpdateStatus = controllerFirmwareUpdateStatus;
    }

    public RadioCertificates getRadioCertificates() {
        return radioCertificates;
    }

    public void setRadioCertificates(RadioCertificates radioCertificates) {
        this.radioCertificates = radioCertificates;
    }
}
