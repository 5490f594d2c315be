/*
 * Wraps one housekeeping job fixed at construction; executeAudit runs it on the caller's thread.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

public class MedecoHouseKeepingJobExecutor {
	private MedecoHouseKeepingJob houseKeeper;

	public MedecoHouseKeepingJobExecutor(MedecoHouseKeepingJob houseKeeper) {
		this.houseKeeper = houseKeeper;
	}

	protected void executeAudit() {
		this.houseKeeper.execute();
	}
}
