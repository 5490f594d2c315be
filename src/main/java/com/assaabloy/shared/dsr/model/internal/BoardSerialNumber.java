package com.assaabloy.shared.dsr.model.internal;

// Board serial number data of a door (passed to door agents only).
public class BoardSerialNumber {
}
