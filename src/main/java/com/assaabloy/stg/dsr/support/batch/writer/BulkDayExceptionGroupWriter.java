/*
 * Translates each chunk of day exception group beans, adds them in bulk through the provisioning
 * service, then reports the chunk's translated count against the job's status id for type
 * DAY_EXCEPTION_GROUPS. beforeChunk supplies that status id from the job parameters, so it must
 * run before write.
 */
package com.assaabloy.stg.dsr.support.batch.writer;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkDayExcGroupImportBean;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;
import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.translator.ExternalToInternalTranslator;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ChunkListener;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.item.ItemWriter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Writes updated {@link BulkDayExcGroupImportBean} list to DB
 */
@Component("bulkDayExceptionGroupWriter")
public class BulkDayExceptionGroupWriter implements ItemWriter<BulkDayExcGroupImportBean>, ChunkListener {
    /** Log **/
    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");
    /** Provisioning Service Interface */
    @Autowired
    private ProvisioningServiceInterface provisioningService;
    /** External to internal bean translator */
    @Autowired
    private ExternalToInternalTranslator translator;
    /** Batch Status id job parameter*/
    private long dbStatusId;

    @Override
    public void write(List<? extends BulkDayExcGroupImportBean> bulkDayExceptionGroups) throws Exception {
        BULK_IMPORT_LOGGER.info("Writing " + bulkDayExceptionGroups.size() +" day exception groups data to DB");
        try {
            List<DayExceptionGroup> dayExceptionGroups = translator.translateBulkDayExceptionGroup((List<BulkDayExcGroupImportBean>)bulkDayExceptionGroups);
            provisioningService.bulkAddDayExceptionGroup(dayExceptionGroups);
            // Reached only if the bulk add did not throw; the count is this chunk's translated
            // size, e.g. 50 translated groups report 50.
            BulkImportStatus bulkImportStatus = new BulkImportStatus();
            bulkImportStatus.setStatusId(dbStatusId);
            bulkImportStatus.setImportType(BulkImportType.DAY_EXCEPTION_GROUPS);
            bulkImportStatus.setCount((long) dayExceptionGroups.size());
            provisioningService.updateBulkImportStatus(bulkImportStatus, false, true);
        }catch (Exception e){
            // Logging then rethrowing keeps the status update unsent for a failed chunk and lets
            // the exception reach the step.
            BULK_IMPORT_LOGGER.error("Error while saving data for day exception groups:"+e);
            throw e;
        }
    }

    @Override
    public void beforeChunk(ChunkContext context) {
        // Overwritten before every chunk and left at its last value between chunks.
        dbStatusId=context.getStepContext().getStepExecution().getJobExecution().getJobParameters().getLong("dbStatusId");
    }

    @Override
    public void afterChunk(ChunkContext context) {
            /* This is not used */
    }

    @Override
    public void afterChunkError(ChunkContext context) {
            /* This is not used */
    }
}
