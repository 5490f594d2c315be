/*
 * Mutable record of one radio certificate: its alias in the radio, the certificate file and the
 * status of its update.
 */
package com.assaabloy.shared.dsr.model.external;

public class RadioCertificateUpdateDto {

    private String certificateAliasInRadio;
    private String certificateFile;
    /**
     * A free string; the dto RadioCertificateUpdateDetail has no status field and carries a uuid
     * instead.
     */
    private String certificateUpdateStatus;

    public String getCertificateAliasInRadio() {
        return certificateAliasInRadio;
    }

    public void setCertificateAliasInRadio(String certificateAliasInRadio) {
        this.certificateAliasInRadio = certificateAliasInRadio;
    }

    public String getCertificateFile() {
        return certificateFile;
    }

    public void setCertificateFile(String certificateFile) {
        this.certificateFile = certificateFile;
    }

    public String getCertificateUpdateStatus() {
        return certificateUpdateStatus;
    }

    public void setCertificateUpdateStatus(String certificateUpdateStatus) {
        this.certificateUpdateStatus = certificateUpdateStatus;
    }
}
