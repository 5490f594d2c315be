/*
 * Wraps the list of radio certificate updates that AccessPointDTO carries.
 */
package com.assaabloy.shared.dsr.model.external;

import java.util.ArrayList;
import java.util.List;

public class RadioCertificates {

    private List<RadioCertificateUpdateDto> radioCertificateList;

    /**
     * Creates an empty list on the first call when none is set, so callers can add to it and never
     * see null.
     */
    public List<RadioCertificateUpdateDto> getRadioCertificateList() {
        if (radioCertificateList == null) {
            radioCertificateList = new ArrayList<>();
        }
        return radioCertificateList;
    }

    public void setRadioCertificateList(List<RadioCertificateUpdateDto> radioCertificateList) {
        this.radioCertificateList = radioCertificateList;
    }
}
