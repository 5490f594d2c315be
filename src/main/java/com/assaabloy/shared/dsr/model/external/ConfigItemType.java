/*
 * Whether a configuration item applies to a lock or to the system.
 */
package com.assaabloy.shared.dsr.model.external;

public enum ConfigItemType {

    LOCK, SYSTEM
}
