package com.assaabloy.shared.dsr.model.external;

/** Reader firmware of one access point; it has no members. */
public class ReaderFirmwareInfo {
}
