/*
 * Scheduled housekeeping task, run through MedecoHouseKeepingJobExecutor.
 */
package com.assaabloy.shared.dsr.medeco.scheduler;

public interface MedecoHouseKeepingJob {
	void execute();

}
