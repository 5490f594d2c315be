/*
 * Describes one door: its fixed id, serial number, type, origin, state flags, synch status, an
 * attribute map, endpoint parameters, main and radio firmware upgrade state, and a set of radio
 * certificate updates. isCylinder and isMsfOffline derive their answer from the door type and
 * return false when no type is set. The attribute map and certificate set are final and handed out
 * live, so callers fill them through the getters. Equality and hash use the id alone.
 */
package com.assaabloy.shared.dsr.model.internal;

import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.internal.radiocertupdate.RadioCertificateUpdate;

import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// An access point (door) known to the DSR; identified by id.
public class Door {

    /**
     * Compared ignoring case with the door type id, so a type id "MSF_OFFLINE" also counts.
     */
    private static final String MSF_OFFLINE_DOOR_TYPE_ID = "Msf_Offline";

    /**
     * Set only by the constructor and never reassigned, so the value behind equals and hashCode
     * stays fixed.
     */
    private String id;
    private String serialNumber;
    private DoorType doorType;
    private DoorOrigin doorOrigin;
    private boolean confirmed;
    private boolean online;
    private boolean batteryPowered;
    private SynchronizationStatus synchStatus;
    private String statusDescription;
    /**
     * EnumMap keeps entries in the enum's declaration order and rejects null keys; it is only
     * filled through the map returned by getDoorAttributes.
     */
    private final Map<AccessPointAttribute, String> doorAttributes = new EnumMap<>(AccessPointAttribute.class);
    private EndpointParam endpointParam;
    private FirmwareUpgradeStatus firmwareUpgradeStatus;
    private Date timeOfLastFirmwareUpgrade;
    private FirmwareUpgradeStatus radioFirmwareUpgradeStatus;
    private Date timeOfLastRadioFirmwareUpgrade;
    /**
     * Insertion-ordered and without repeats under RadioCertificateUpdate's own equality; populated
     * through the getter.
     */
    private final Set<RadioCertificateUpdate> doorRadioCertificateUpdates = new LinkedHashSet<>();

    public Door(String id, String serialNumber, DoorType doorType) {
        this.id = id;
        this.serialNumber = serialNumber;
        this.doorType = doorType;
    }

    public String getId() {
        return id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public DoorType getDoorType() {
        return doorType;
    }

    public void setDoorType(DoorType doorType) {
        this.doorType = doorType;
    }

    public DoorOrigin getDoorOrigin() {
        return doorOrigin;
    }

    public void setDoorOrigin(DoorOrigin doorOrigin) {
        this.doorOrigin = doorOrigin;
    }

    /**
     * False when no type is set; otherwise the type's cylinder flag decides.
     */
    public boolean isCylinder() {
        return doorType != null && doorType.isDoorTypeMedecoCylinder();
    }

    /**
     * Null-safe: with no type, or a type id such as "Msf_Online", the result is false.
     */
    public boolean isMsfOffline() {
        return doorType != null && MSF_OFFLINE_DOOR_TYPE_ID.equalsIgnoreCase(doorType.getDoorTypeId());
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isBatteryPowered() {
        return batteryPowered;
    }

    public void setBatteryPowered(boolean batteryPowered) {
        this.batteryPowered = batteryPowered;
    }

    public SynchronizationStatus synchStatus() {
        return synchStatus;
    }

    public void setSynchStatus(SynchronizationStatus synchStatus) {
        this.synchStatus = synchStatus;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    /**
     * Returns the live map, not a copy, so writes through it change this door's attributes.
     */
    public Map<AccessPointAttribute, String> getDoorAttributes() {
        return doorAttributes;
    }

    /**
     * Returns null when the attribute has not been stored.
     */
    public String getAttribute(AccessPointAttribute attribute) {
        return doorAttributes.get(attribute);
    }

    public EndpointParam getEndpointParam() {
        return endpointParam;
    }

    public void setEndpointParam(EndpointParam endpointParam) {
        this.endpointParam = endpointParam;
    }

    public FirmwareUpgradeStatus getFirmwareUpgradeStatus() {
        return firmwareUpgradeStatus;
    }

    public void setFirmwareUpgradeStatus(FirmwareUpgradeStatus firmwareUpgradeStatus) {
        this.firmwareUpgradeStatus = firmwareUpgradeStatus;
    }

    public Date getTimeOfLastFirmwareUpgrade() {
        return timeOfLastFirmwareUpgrade;
    }

    public void setTimeOfLastFirmwareUpgrade(Date timeOfLastFirmwareUpgrade) {
        this.timeOfLastFirmwareUpgrade = timeOfLastFirmwareUpgrade;
    }

    public FirmwareUpgradeStatus getRadioFirmwareUpgradeStatus() {
        return radioFirmwareUpgradeStatus;
    }

    public void setRadioFirmwareUpgradeStatus(FirmwareUpgradeStatus radioFirmwareUpgradeStatus) {
        this.radioFirmwareUpgradeStatus = radioFirmwareUpgradeStatus;
    }

    public Date getTimeOfLastRadioFirmwareUpgrade() {
        return timeOfLastRadioFirmwareUpgrade;
    }

    public void setTimeOfLastRadioFirmwareUpgrade(Date timeOfLastRadioFirmwareUpgrade) {
        this.timeOfLastRadioFirmwareUpgrade = timeOfLastRadioFirmwareUpgrade;
    }

    public Set<RadioCertificateUpdate> getDoorRadioCertificateUpdates() {
        return doorRadioCertificateUpdates;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Door)) {
            return false;
        }
        // A door with a null id equals only itself, even against another door with a null id;
        // hashCode gives 0 for it.
        return id != null && id.equals(((Door) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
