package com.assaabloy.shared.dsr.model.dto;

// A DPAC radio firmware upgrade (passed to door agents only).
public class DpacRadioFirmwareUpgradeDto {
}
