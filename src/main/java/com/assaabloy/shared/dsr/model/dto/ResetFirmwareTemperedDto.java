package com.assaabloy.shared.dsr.model.dto;

// A request to reset the firmware tampered flag (passed to door agents only).
public class ResetFirmwareTemperedDto {
}
