package com.assaabloy.shared.dsr.model.internal;

// Changes to apply to a door board when its serial number changes.
public enum BoardSerialNumberBitStatus {

    REPLACE_SERIAL_NUMBER,
    ENABLE_ENHANCED_MODE,
    DISABLE_ENHANCED_MODE,
    CHANGE_POWERED_TYPE
}
