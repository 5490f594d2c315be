package com.assaabloy.shared.dsr.model.internal;

// DPAC radio firmware details; it has no properties.
public class DpacFirmwareDetails {
}
