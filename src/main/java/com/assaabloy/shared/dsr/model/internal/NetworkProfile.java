package com.assaabloy.shared.dsr.model.internal;

// Network profile of a lock radio; it has no properties.
public class NetworkProfile {
}
