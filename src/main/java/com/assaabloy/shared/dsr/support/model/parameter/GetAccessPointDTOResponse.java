/*
 * Wraps one AccessPointDTO as a response; the no-argument constructor leaves the DTO null.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import com.assaabloy.shared.dsr.model.external.AccessPointDTO;

public class GetAccessPointDTOResponse {

    private AccessPointDTO accessPointDTO;

    public GetAccessPointDTOResponse() {
    }

    public GetAccessPointDTOResponse(AccessPointDTO accessPointDTO) {
        this.accessPointDTO = accessPointDTO;
    }

    public AccessPointDTO getAccessPointDTO() {
        return accessPointDTO;
    }

    public void setAccessPointDTO(AccessPointDTO accessPointDTO) {
        this.accessPointDTO = accessPointDTO;
    }
}
