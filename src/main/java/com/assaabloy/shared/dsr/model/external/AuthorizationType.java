/*
 * Kinds of authorization that an external Authorization can list.
 */
package com.assaabloy.shared.dsr.model.external;

public enum AuthorizationType {

    ACCESS,
    UAPM,
    LOCK,
    UNLOCK,
    WAKEUP,
    ACCESS_OVERRIDE_DEADBOLT,
    LIMITED_USE
}
