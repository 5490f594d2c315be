/*
 * Describes one certificate update: an id, a certificate alias and file, and a status that the
 * constructor sets to PENDING and only setCertificateUpdateStatus changes afterwards. Identity is
 * the id alone, so two objects with the same id but a different status or file are equal.
 */
package com.assaabloy.shared.dsr.model.internal.radiocertupdate;

import java.util.Objects;

// A certificate update sent to the radio of a door; identified by id.
public class RadioCertificateUpdate {

    private String id;
    private String radioCertificateAlias;
    private String certificateFile;
    /**
     * The only mutable field; since equals and hashCode ignore it, changing the status of an
     * object held in a hash set or map keeps it findable.
     */
    private RadioCertificateUpdateStatus certificateUpdateStatus;

    public RadioCertificateUpdate(String id, String radioCertificateAlias, String certificateFile) {
        this.id = id;
        this.radioCertificateAlias = radioCertificateAlias;
        this.certificateFile = certificateFile;
        this.certificateUpdateStatus = RadioCertificateUpdateStatus.PENDING;
    }

    public String getId() {
        return id;
    }

    public String getRadioCertificateAlias() {
        return radioCertificateAlias;
    }

    public String getCertificateFile() {
        return certificateFile;
    }

    public RadioCertificateUpdateStatus getCertificateUpdateStatus() {
        return certificateUpdateStatus;
    }

    public void setCertificateUpdateStatus(RadioCertificateUpdateStatus certificateUpdateStatus) {
        this.certificateUpdateStatus = certificateUpdateStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadioCertificateUpdate)) {
            return false;
        }
        // A null id makes the object equal only to itself, through the identity check above.
        return id != null && id.equals(((RadioCertificateUpdate) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
