/*
 * Writes imported schedules to the provisioning service chunk by chunk and records progress on a
 * bulk-import status record. beforeChunk caches the job's dbStatusId parameter, and write uses it.
 * Each write first checks the incoming beans for one fixed schedule id. It then translates and
 * bulk-adds the chunk, and sends a SCHEDULES status update whose count depends on that check.
 */
package com.assaabloy.stg.dsr.support.batch.writer;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkScheduleImportBean;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.translator.ExternalToInternalTranslator;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ChunkListener;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.item.ItemWriter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkScheduleWriter")
public class BulkScheduleWriter implements ItemWriter<BulkScheduleImportBean>, ChunkListener {
	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private ExternalToInternalTranslator translator;

    /**
     * Status record id. It is refreshed from the job parameters before every chunk and is 0 until
     * the first beforeChunk call.
     */
    private long dbStatusId;
	
	@Override
	public void write(List<? extends BulkScheduleImportBean> bulkSchedules) throws Exception {
		BULK_IMPORT_LOGGER.info("Writing " + bulkSchedules.size() + " schedules data to DB");

		try {
			// The check runs on the incoming beans before translation. For example, if 10
			// schedules are translated and the id is absent, the count is 9; if the id is present,
			// the count is 10. A bean with a null schedule id would throw here.
			boolean isAlwaysOnScheduleExists=bulkSchedules.parallelStream().anyMatch(sch->sch.getScheduleId().equals("ffffffff-ffff-ffff-ffff-ffffffffffff"));
			List<Schedule> schedules = translator.translateBulkSchedule((List<BulkScheduleImportBean>) bulkSchedules);
			provisioningService.bulkAddSchedule(schedules);
			BulkImportStatus bulkImportStatus=new BulkImportStatus();
			bulkImportStatus.setStatusId(dbStatusId);
			bulkImportStatus.setImportType(BulkImportType.SCHEDULES);
			// leave one schedule out of the count when the always-on schedule was not among the imported ones
			bulkImportStatus.setCount(isAlwaysOnScheduleExists?(long)schedules.size():(long)(schedules.size()-1));
			// The status update is sent only after bulkAddSchedule succeeds.
			provisioningService.updateBulkImportStatus(bulkImportStatus, false, true);
		}
	
			
		 catch (Exception e) {
			BULK_IMPORT_LOGGER.error("Error while saving data for schedules:" + e);
			// The exception is rethrown after logging so the chunk fails instead of being reported
			// as written.
			throw e;
		}
	}

	@Override
	public void beforeChunk(ChunkContext context) {
		// The job must be launched with a dbStatusId parameter. A missing value would be null and
		// fail when unboxed into the long field.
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
