/*
 * Wraps the list of credential formats returned in one response.
 */
package com.assaabloy.shared.dsr.model.external.user;

import java.util.ArrayList;
import java.util.List;

public class CredentialFormatResponse {

    private List<CredentialFormat> credentialFormatList;

    /**
     * Creates the list on first read and returns it by reference, so callers can fill or sort it
     * in place.
     */
    public List<CredentialFormat> getCredentialFormatList() {
        if (credentialFormatList == null) {
            credentialFormatList = new ArrayList<>();
        }
        return credentialFormatList;
    }

    public void setCredentialFormatList(List<CredentialFormat> credentialFormatList) {
        this.credentialFormatList = credentialFormatList;
    }
}
