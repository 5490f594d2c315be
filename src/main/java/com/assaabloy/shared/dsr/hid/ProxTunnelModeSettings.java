package com.assaabloy.shared.dsr.hid;

/** Settings of an external reader prox tunnel; no members are used. */
public class ProxTunnelModeSettings {
}
