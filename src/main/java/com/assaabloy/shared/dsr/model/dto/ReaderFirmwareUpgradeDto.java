package com.assaabloy.shared.dsr.model.dto;

// A reader firmware upgrade (passed to door agents only).
public class ReaderFirmwareUpgradeDto {
}
