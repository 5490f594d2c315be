package com.assaabloy.shared.dsr.model.external;

/** Reader firmware upgrade settings; it has no members. */
public class ReaderFirmwareUpgradeConfig {
}
