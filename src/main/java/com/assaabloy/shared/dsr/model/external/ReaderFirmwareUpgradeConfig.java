package com.assaabloy.shared.dsr.model.external;

/** Reader firmware upgrade settings (no members used yet). */
public class ReaderFirmwareUpgradeConfig {
}
