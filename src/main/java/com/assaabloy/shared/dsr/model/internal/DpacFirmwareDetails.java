package com.assaabloy.shared.dsr.model.internal;

// DPAC radio firmware details (no properties are named by the code).
public class DpacFirmwareDetails {
}
