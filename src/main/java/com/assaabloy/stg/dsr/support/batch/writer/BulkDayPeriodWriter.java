/*
 * Writes imported day-period records to the provisioning service one chunk at a time and records
 * progress on a bulk-import status record. Before each chunk, beforeChunk copies the job's
 * dbStatusId parameter into a field. write then translates the chunk's beans, bulk-adds the
 * resulting DayPeriod list, and sends a DAY_PERIODS status update with that id and the translated
 * count.
 */
package com.assaabloy.stg.dsr.support.batch.writer;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkDayPeriodImportBean;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;
import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.translator.ExternalToInternalTranslator;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ChunkListener;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.item.ItemWriter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkDayPeriodWriter")
public class BulkDayPeriodWriter implements ItemWriter<BulkDayPeriodImportBean>, ChunkListener {
	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private ExternalToInternalTranslator translator;
	
	/**
	 * Set in beforeChunk and read by write, so this writer must also be registered as a chunk
	 * listener; until then the field holds 0.
	 */
	private long dbStatusId;
	
	@Override
	public void write(List<? extends BulkDayPeriodImportBean> bulkDayPeriods) throws Exception {
		BULK_IMPORT_LOGGER.info("Writing " + bulkDayPeriods.size() + " day periods data to DB");
		try {
			// The count reported later is taken from this translated list, not from the incoming
			// chunk.
			List<DayPeriod> dayPeriods= translator.translateBulkDayPeriod((List<BulkDayPeriodImportBean>)bulkDayPeriods);
				provisioningService.bulkAddDayPeriod(dayPeriods);
				BulkImportStatus bulkImportStatus=new BulkImportStatus();
				bulkImportStatus.setStatusId(dbStatusId);
				bulkImportStatus.setImportType(BulkImportType.DAY_PERIODS);
				bulkImportStatus.setCount((long)dayPeriods.size());
				// This runs only after bulkAddDayPeriod returns, so a failed insert leaves the
				// status record unchanged for this chunk.
				provisioningService.updateBulkImportStatus(bulkImportStatus, false, true);
			
		} catch (Exception e) {
			BULK_IMPORT_LOGGER.error("Error while saving data for day periods:" + e);
			// Rethrowing after logging lets Spring Batch handle the chunk as failed.
			throw e;
		}
	}

	@Override
	public void beforeChunk(ChunkContext context) {
		dbStatusId=context.getStepContext().getStepExecution().getJobExecution().getJobParameters().getLong("dbStatusId");
	}

	@Override
	public void afterChunk(ChunkContext context) {
		// nothing
	}

	@Override
	public void afterChunkError(ChunkContext context) {
		// nothing
		
	}



}
