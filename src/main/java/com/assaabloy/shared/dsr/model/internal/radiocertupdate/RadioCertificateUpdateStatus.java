package com.assaabloy.shared.dsr.model.internal.radiocertupdate;

// State of a certificate update on a lock radio.
public enum RadioCertificateUpdateStatus {

    /**
     * PENDING is the initial value set by the RadioCertificateUpdate constructor.
     */
    PENDING,
    SUCCESS,
    FAILED
}
