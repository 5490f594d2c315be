package com.assaabloy.shared.dsr.model.internal;

// Network profile of a lock radio (no properties are named by the code).
public class NetworkProfile {
}
