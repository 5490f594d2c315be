/*
 * Removes all day periods and the time-zone position helper data once, right before the first
 * chunk of a bulk day-period import is written. beforeStep sets needToRemoveData, beforeWrite
 * performs the removal only while it is set, and afterWrite clears it, so later chunks of the step
 * are added to the emptied store.
 */
package com.assaabloy.stg.dsr.support.batch.listener;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkDayPeriodImportBean;
import com.assaabloy.shared.dsr.sargent.TimeZoneService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkDayPeriodListener")
public class BulkDayPeriodListener implements StepExecutionListener, ItemWriteListener<BulkDayPeriodImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private TimeZoneService timeZoneService;
	
	/**
	 * Remains true until the first successful write, because afterWrite does not run when a write
	 * fails.
	 */
	private boolean needToRemoveData;

	@Override
	public void beforeStep(StepExecution stepExecution) {
		needToRemoveData = true;
	}

	@Override
	public ExitStatus afterStep(StepExecution stepExecution) {
		// Returning null leaves the step's exit status unchanged.
		return null;
	}

	@Override
	public void beforeWrite(List<? extends BulkDayPeriodImportBean> items) {
		if (!needToRemoveData) {
			return;
		}
		// Code to remove all day periods from DB		
		BULK_IMPORT_LOGGER.info("Removing all day periods from DB");
		
		// The helper data goes first, then the day periods; if either call throws, the flag stays
		// set and the next write tries again.
		timeZoneService.removeAllTimeZonePositionHelper();
		provisioningService.removeAllDayPeriod();
		
		BULK_IMPORT_LOGGER.info("Removed all day periods from DB");
	}

	@Override
	public void afterWrite(List<? extends BulkDayPeriodImportBean> items) {
		needToRemoveData = false;
	}

	/**
	 * Left empty, so the flag keeps its value after a failed write.
	 */
	@Override
	public void onWriteError(Exception exception,
			List<? extends BulkDayPeriodImportBean> items) {

	}

}
