package com.assaabloy.shared.dsr.model.internal.commandqueue;

// A command queued for an access point (used as a type only).
public class AccessPointCommand {
}
