/*
 * Wraps a list of access point DTOs as a response; the list is created empty on first access.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import com.assaabloy.shared.dsr.model.external.AccessPointDTO;

import java.util.ArrayList;
import java.util.List;

public class GetAllAccessPointsDTOResponse {

    private List<AccessPointDTO> accessPointDTOs;

    public GetAllAccessPointsDTOResponse() {
    }

    public GetAllAccessPointsDTOResponse(List<AccessPointDTO> accessPointDTOs) {
        this.accessPointDTOs = accessPointDTOs;
    }

    public List<AccessPointDTO> getAccessPointDTOs() {
        // After a null or missing list, the getter hands back a new empty list that it also
        // stores.
        if (accessPointDTOs == null) {
            accessPointDTOs = new ArrayList<>();
        }
        return accessPointDTOs;
    }

    public void setAccessPointDTOs(List<AccessPointDTO> accessPointDTOs) {
        this.accessPointDTOs = accessPointDTOs;
    }
}
