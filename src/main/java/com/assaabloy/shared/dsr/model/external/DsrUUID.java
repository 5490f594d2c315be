/*
 * Stores the request id as a string for XML and exposes it as a UUID.
 */
package com.assaabloy.shared.dsr.model.external;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** The request id that a client passes with a call. */
@XmlAccessorType(XmlAccessType.FIELD)
public class DsrUUID {

    /**
     * With field access, JAXB binds this string rather than the UUID getter and setter.
     */
    private String requestId;

    public UUID getRequestId() {
        // UUID.fromString throws IllegalArgumentException on text that is not a valid UUID; null
        // maps to null in both directions.
        return requestId == null ? null : UUID.fromString(requestId);
    }

    public void setRequestId(UUID requestId) {
        this.requestId = requestId == null ? null : requestId.toString();
    }
}
