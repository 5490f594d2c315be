/*
 * A command takes its entity through setContext before execute, and getName labels it in logs.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

import com.assaabloy.shared.dsr.model.internal.PersistenceBase;

public interface MedecoCommand {
	void setContext(PersistenceBase context);

	void execute();

	String getName();
}
