package com.assaabloy.shared.dsr.model.external;

/**
 * Written by constant name, so renaming one changes its XML value.
 */
public enum EntityType {

    ACCESS_POINT,
    USER,
    SCHEDULE,
    AUTHORIZATION,
    ACCESS_POINT_MODE,
    DAY_PERIOD,
    DAY_EXCEPTION,
    DAY_EXCEPTION_GROUP
}
