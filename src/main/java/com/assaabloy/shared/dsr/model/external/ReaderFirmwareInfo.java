package com.assaabloy.shared.dsr.model.external;

/** Reader firmware of one access point (no members used yet). */
public class ReaderFirmwareInfo {
}
