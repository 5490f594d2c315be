package com.assaabloy.shared.dsr.model.parameter;

import com.assaabloy.shared.dsr.model.external.AccessPoint;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/** Named apart from the wrapper element of the operation with the same name. */
@XmlType(name = "ListAccessPointsResponse")
public class ListAccessPointsResponse {

    private List<AccessPoint> accessPoints;

    public List<AccessPoint> getAccessPoints() {
        // Created lazily so the getter never yields null. Entries are added to the returned list
        // directly.
        if (accessPoints == null) {
            accessPoints = new ArrayList<>();
        }
        return accessPoints;
    }

    public void setAccessPoints(List<AccessPoint> accessPoints) {
        this.accessPoints = accessPoints;
    }
}
