/*
 * Wipes stored access-point data once, just before the first chunk of a bulk access-point import
 * step is written, and starts a background process when the step ends. beforeStep arms the
 * needToRemoveData flag, beforeWrite removes data only while the flag is armed, and afterWrite
 * disarms it. As a result, later chunks of the same step are added to the emptied store rather
 * than wiping it again. The flag lives on the one Spring bean and is re-armed at the start of each
 * step execution.
 */
package com.assaabloy.stg.dsr.support.batch.listener;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.AccessPointImportBean;
import com.assaabloy.shared.dsr.model.internal.SynchronizationStatusVerifier;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.DoorModuleMapper;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkAccessPointListener")
public class BulkAccessPointListener implements
		StepExecutionListener,
		ItemWriteListener<AccessPointImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private DoorEventInterface doorEventInterface;
	
	@Autowired
	private DoorModuleMapper doorModuleMapper;

	/**
	 * Stays true from the start of the step until a chunk is written successfully. Spring Batch
	 * calls afterWrite only after a successful write, so after a failed write the next beforeWrite
	 * removes everything again.
	 */
	private boolean needToRemoveData;

	@Override
	public void beforeStep(StepExecution stepExecution) {
		needToRemoveData = true;
	}

	@Override
	public ExitStatus afterStep(StepExecution stepExecution) {
		BULK_IMPORT_LOGGER.info("Start queuing confirmation commands");
		// Called once, at the end of the step after its chunks have been processed, so the
		// confirmation commands are queued only then.
		doorEventInterface.startImportAccessPointBackgroundProcessForBulkFunctionality();
		BULK_IMPORT_LOGGER.info("Finished queuing confirmation commands");
		// Unlike the other bulk listeners here, which return null, this one returns COMPLETED as
		// the listener's exit status.
		return ExitStatus.COMPLETED;
	}

	@Override
	public void beforeWrite(List<? extends AccessPointImportBean> items) {
		if (!needToRemoveData) {
			return;
		}
		
		// Code to remove all access points from DB
		BULK_IMPORT_LOGGER.info("Removing all access points from DB");
		
		// The removal runs in this order: access points, door agents, queue listeners, then the
		// static state in SynchronizationStatusVerifier. If any call throws, the later ones are
		// skipped and the flag stays true, so any later write repeats the whole sequence.
		provisioningService.removeAllAccessPoint();
		
		// Removing DoorAgent from DB.
        doorModuleMapper.purgeAllDoorAgent();
        
        
        doorEventInterface.detachAllQueueListner();
        SynchronizationStatusVerifier.removeAllAccessPoint();
		BULK_IMPORT_LOGGER.info("Removed all access points from DB");
		
	}

	@Override
	public void afterWrite(List<? extends AccessPointImportBean> items) {
		// Disarms the wipe so that the remaining chunks of this step are appended.
		needToRemoveData = false;
	}

	/**
	 * Left empty, so a failed write leaves needToRemoveData unchanged.
	 */
	@Override
	public void onWriteError(Exception exception,
			List<? extends AccessPointImportBean> items) {

	}

}
