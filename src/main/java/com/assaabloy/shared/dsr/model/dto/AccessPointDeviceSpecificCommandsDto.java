package com.assaabloy.shared.dsr.model.dto;

// Device specific settings for an access point (passed to door agents only).
public class AccessPointDeviceSpecificCommandsDto {
}
