package com.assaabloy.shared.dsr.model.internal.config;

// A system configuration record of an access point (used as a type only).
public class AccessPointSystemConfig {
}
