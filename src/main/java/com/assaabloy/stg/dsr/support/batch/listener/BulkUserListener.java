/*
 * Removes all users and the user position helper data once, right before the first chunk of a bulk
 * user import is written. beforeStep arms needToRemoveData, beforeWrite acts only while it is
 * armed, and afterWrite disarms it, so later chunks of the step are added to the emptied store.
 */
package com.assaabloy.stg.dsr.support.batch.listener;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkUserImportBean;
import com.assaabloy.shared.dsr.sargent.UserService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkUserListener")
public class BulkUserListener implements 
		StepExecutionListener,
		ItemWriteListener<BulkUserImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private UserService userService;

	/**
	 * Cleared only by afterWrite, which Spring Batch calls only after a successful write.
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
	public void beforeWrite(List<? extends BulkUserImportBean> items) {
		if (!needToRemoveData) {
			return;
		}
		// Code to remove all users from DB
		BULK_IMPORT_LOGGER.info("Removing all users from DB");
		
		// The position helper data is removed before the users; if either call throws, the flag
		// stays set, so the next write repeats both calls.
		userService.removeAllUserpositionHelper();
		provisioningService.removeAllUser();
		
		BULK_IMPORT_LOGGER.info("Removed all users from DB");
	}

	@Override
	public void afterWrite(List<? extends BulkUserImportBean> items) {
		needToRemoveData = false;
	}

	/**
	 * Left empty, so a failed write does not change the flag.
	 */
	@Override
	public void onWriteError(Exception exception,
			List<? extends BulkUserImportBean> items) {

	}

}
