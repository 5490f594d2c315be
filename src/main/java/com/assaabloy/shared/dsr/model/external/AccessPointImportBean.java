/*
 * Holds one access point row of an import, its id and serial number, as two mutable strings that
 * start null and are set through plain setters with no checks.
 */
package com.assaabloy.shared.dsr.model.external;

/** One access point of an import: id and serial number. */
public class AccessPointImportBean {

    private String accessPointId;
    private String serialNumber;

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
