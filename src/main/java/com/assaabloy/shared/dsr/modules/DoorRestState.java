package com.assaabloy.shared.dsr.modules;

/** The state a door rests in. */
public enum DoorRestState {
	/**
	 * Ordinal values follow this declaration order, so reordering the constants changes them.
	 */
	DOORSTATE_OPEN,
	DOORSTATE_CLOSED_UNLOCKED,
	DOORSTATE_CLOSED_LOCKED,
	DOORSTATE_CLOSED_SECURED
}
