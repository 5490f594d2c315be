package com.assaabloy.shared.dsr.model.dto;

// One certificate to load into lock radios: update id, alias in the radio and certificate file.
public class RadioCertificateUpdateDetail {

    /**
     * All three values are set once in the constructor, and none is checked for null.
     */
    private final String uuid;
    private final String certificateAliasInRadio;
    private final String certificateFile;

    public RadioCertificateUpdateDetail(String uuid, String certificateAliasInRadio, String certificateFile) {
        this.uuid = uuid;
        this.certificateAliasInRadio = certificateAliasInRadio;
        this.certificateFile = certificateFile;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCertificateAliasInRadio() {
        return certificateAliasInRadio;
    }

    public String getCertificateFile() {
        return certificateFile;
    }
}
