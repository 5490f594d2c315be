/*
 * Holds the list of AccessPointType values for a response.
 */
package com.assaabloy.shared.dsr.model.parameter;

import com.assaabloy.shared.dsr.model.external.AccessPointType;

import java.util.ArrayList;
import java.util.List;

public class ListAccessPointTypesResponse {

    private List<AccessPointType> accessPointTypeList;

    public List<AccessPointType> getAccessPointTypeList() {
        // Creates the list on first read, so the getter never yields null and additions to its
        // result stay in this object.
        if (accessPointTypeList == null) {
            accessPointTypeList = new ArrayList<>();
        }
        return accessPointTypeList;
    }

    public void setAccessPointTypeList(List<AccessPointType> accessPointTypeList) {
        this.accessPointTypeList = accessPointTypeList;
    }
}
