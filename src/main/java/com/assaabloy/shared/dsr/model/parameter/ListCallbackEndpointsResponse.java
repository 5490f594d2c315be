/*
 * Wraps the list of CallbackEndpoint entries for an XML response under the schema type name set by
 * XmlType.
 */
package com.assaabloy.shared.dsr.model.parameter;

import com.assaabloy.shared.dsr.model.external.callback.CallbackEndpoint;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

/** Named apart from the wrapper element of the operation with the same name. */
@XmlType(name = "ListCallbackEndpointsResponse")
public class ListCallbackEndpointsResponse {

    private List<CallbackEndpoint> callbackEndpoints;

    public List<CallbackEndpoint> getCallbackEndpoints() {
        // Creates an empty list on first read, including after setCallbackEndpoints(null), so the
        // getter never returns null and entries added to its result are kept.
        if (callbackEndpoints == null) {
            callbackEndpoints = new ArrayList<>();
        }
        return callbackEndpoints;
    }

    public void setCallbackEndpoints(List<CallbackEndpoint> callbackEndpoints) {
        this.callbackEndpoints = callbackEndpoints;
    }
}
