package com.assaabloy.shared.dsr.modules;

import com.assaabloy.shared.dsr.model.internal.Opening;

/** Keeps the Medeco openings of cylinder doors in sync. */
public interface OpeningInterface {

	/**
	 * Takes the whole Opening, as deleteOpeningInfo does, not just its id.
	 */
	void addOpningInfo(Opening opening);

	void deleteOpeningInfo(Opening opening);
}
