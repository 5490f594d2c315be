/*
 * Converts an internal access point mode into a new external one, field by field: its id, its
 * moded door ids as access point ids, its mode type and its schedule id. The mode type is mapped
 * by name through the private helper, and only the schedule's id is carried over, never the
 * schedule object.
 */
package com.assaabloy.shared.dsr.serviceendpoint.transformer;

import com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointModeType;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;
import com.assaabloy.stg.commons.collections.Transformer;

import java.util.ArrayList;

/**
 * Transforms an AccessPointMode from the internal to the external model.
 * 
 */
public class AccessPointModeTransformer implements
    Transformer<AccessPointMode, com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode> {

    @Override
    public com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode transform(
        AccessPointMode internalAccessPointMode) {
        // The internal mode must have a non-null schedule, because its id is read below without a
        // null check.
        com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode externalAccessPointMode = new com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode();
        externalAccessPointMode.setId(internalAccessPointMode.getId());
        // Copying into a new ArrayList means the external object does not share the internal
        // collection of door ids; element order follows that collection's iteration order.
        externalAccessPointMode.setAccessPointIds(new ArrayList<String>(internalAccessPointMode.getModedDoorIds()));
        externalAccessPointMode.setAccessPointModeType(transformAccessPointModeType(internalAccessPointMode
            .getAccessPointModeType()));
        // TODO if schedule should be made optional in the external model, so must this
        externalAccessPointMode.setScheduleId(internalAccessPointMode.getSchedule().getId());
        return externalAccessPointMode;
    }

    private AccessPointModeType transformAccessPointModeType(
        com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointModeType internal) {
        // The mapping is by name, so the internal value() string must exactly match a constant
        // name of the external AccessPointModeType.
        return AccessPointModeType.valueOf(internal.value());
    }

}
