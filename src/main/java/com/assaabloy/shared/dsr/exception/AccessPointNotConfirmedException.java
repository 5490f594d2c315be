/*
 * Unchecked exception that names the given access point id in its message; its entity type is
 * fixed to ACCESS_POINT rather than stored.
 */
package com.assaabloy.shared.dsr.exception;

import com.assaabloy.shared.dsr.model.external.EntityType;

public class AccessPointNotConfirmedException extends RuntimeException {

    public AccessPointNotConfirmedException(String accessPointId) {
        super("Access point not confirmed: " + accessPointId);
    }

    public EntityType getEntityType() {
        return EntityType.ACCESS_POINT;
    }
}
