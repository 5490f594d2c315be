/*
 * Reads the import type and status id of the running job from its parameters and passes them to
 * the provisioning service's bulk file move, with all three flags false and no file name. It then
 * ends the step after a single pass.
 */
package com.assaabloy.stg.dsr.support.batch.tasklet;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;

import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Tasklet that marks the bulk import file of the job as failed and returns
 * {@link RepeatStatus#FINISHED}.
 */

@Component("markBulkFileAsFailedTasklet")
public class MarkBulkFileAsFailedTasklet implements Tasklet {

	/** Provisioning Service Interface */
	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	/**
	 * BulkImportType.valueOf throws if the bulkImportType parameter names no constant, so in that
	 * case the move is never attempted.
	 */
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext)
			throws Exception {
		// Mark the file as failed
    	BulkImportType bulkImportType =BulkImportType.valueOf(chunkContext.getStepContext().getStepExecution().getJobExecution().getJobParameters().getString("bulkImportType"));
    	// The real status id is passed here, while the success tasklet passes 0 for its move.
    	long dbStatusId= chunkContext.getStepContext().getStepExecution().getJobExecution().getJobParameters().getLong("dbStatusId");
		provisioningService.moveBulkFile(bulkImportType, false, false,dbStatusId, false, null);
		return RepeatStatus.FINISHED;
	}

}
