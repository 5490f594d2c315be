package com.assaabloy.shared.dsr.model.parameter;

import com.assaabloy.shared.dsr.model.external.AccessPoint;

import javax.xml.bind.annotation.XmlType;

/** Named apart from the wrapper element of the operation with the same name. */
@XmlType(name = "GetAccessPointStatusResponse")
public class GetAccessPointStatusResponse {

    private AccessPoint accessPoint;

    /**
     * JAXB needs this no-arg constructor. The one-argument form builds a response in code.
     */
    public GetAccessPointStatusResponse() {
    }

    public GetAccessPointStatusResponse(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }
}
