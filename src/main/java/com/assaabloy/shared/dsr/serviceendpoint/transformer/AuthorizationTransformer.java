/*
 * Converts an internal authorization into a new external one. It copies the id, the authorized
 * door ids as access point ids, the optional schedule id, the user ids and the use count. Each
 * authorization type is mapped by name through the inner AuthorizationTypeTransformer. The access
 * point ids are set as a new list, while user ids and authorization types are appended to the
 * lists returned by the external object's getters.
 */
package com.assaabloy.shared.dsr.serviceendpoint.transformer;

import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.AuthorizationType;
import com.assaabloy.stg.commons.collections.CollectionUtils;
import com.assaabloy.stg.commons.collections.Transformer;

import java.util.ArrayList;

/**
 * Transforms an Authorization from the internal to the external model.
 * 
 */
public class AuthorizationTransformer implements
    Transformer<Authorization, com.assaabloy.shared.dsr.model.external.Authorization> {

    @Override
    public com.assaabloy.shared.dsr.model.external.Authorization transform(Authorization internalAuthorization) {
        com.assaabloy.shared.dsr.model.external.Authorization externalAuthorization = new com.assaabloy.shared.dsr.model.external.Authorization();
        externalAuthorization.setId(internalAuthorization.getId());
        // TODO: should the door ids also be changed to access point?
        externalAuthorization.setAccessPointId(new ArrayList<String>(internalAuthorization.getAuthorizedDoorIds()));
        // The schedule is optional here: when it is null, the external schedule id is simply left
        // unset.
        if (internalAuthorization.getSchedule() != null) {
            externalAuthorization.setScheduleId(internalAuthorization.getSchedule().getId());
        }
        externalAuthorization.getUserId().addAll(internalAuthorization.getAuthorizedUserIds());
        // Each internal type is mapped through AuthorizationTypeTransformer, and the result is
        // copied into an ArrayList before being appended to the external list.
        externalAuthorization.getAuthorizationType().addAll(
            new ArrayList<com.assaabloy.shared.dsr.model.external.AuthorizationType>(CollectionUtils.transform(
                internalAuthorization.getAuthorizationTypes(),
                new AuthorizationTypeTransformer())));
        externalAuthorization.setUseCount(internalAuthorization.getUseCount());
        return externalAuthorization;
    }

    private class AuthorizationTypeTransformer implements
        Transformer<AuthorizationType, com.assaabloy.shared.dsr.model.external.AuthorizationType> {

        @Override
        public com.assaabloy.shared.dsr.model.external.AuthorizationType transform(AuthorizationType internal) {
            // This works as value in externalAuthorizationType is the same as name
            return com.assaabloy.shared.dsr.model.external.AuthorizationType.valueOf(internal.value());
        }

    }
}
