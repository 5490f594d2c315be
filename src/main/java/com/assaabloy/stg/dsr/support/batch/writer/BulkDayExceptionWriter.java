/*
 * Translates each chunk of day exception beans, adds them in bulk through the provisioning
 * service, then reports the chunk's translated count against the job's status id for type
 * DAY_EXCEPTIONS. The status id comes from the job parameters via beforeChunk, which must run
 * before write.
 */
package com.assaabloy.stg.dsr.support.batch.writer;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkDayExceptionImportBean;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;
import com.assaabloy.shared.dsr.model.internal.schedule.DayException;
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
 * Writes updated {@link BulkDayExceptionImportBean} list to DB
 */
@Component("bulkDayExceptionWriter")
public class BulkDayExceptionWriter implements ItemWriter<BulkDayExceptionImportBean>, ChunkListener {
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
    public void write(List<? extends BulkDayExceptionImportBean> bulkDayExceptions) throws Exception {
        BULK_IMPORT_LOGGER.info("Writing " + bulkDayExceptions.size() +" day exceptions data to DB");
        try {
            List<DayException> dayExceptions = translator.translateBulkDayException((List<BulkDayExceptionImportBean>)bulkDayExceptions);
            provisioningService.bulkAddDayException(dayExceptions);
            // Only reached when the bulk add succeeded; the count covers this chunk alone, e.g. 20
            // translated exceptions report 20.
            BulkImportStatus bulkImportStatus = new BulkImportStatus();
            bulkImportStatus.setStatusId(dbStatusId);
            bulkImportStatus.setImportType(BulkImportType.DAY_EXCEPTIONS);
            bulkImportStatus.setCount((long) dayExceptions.size());
            provisioningService.updateBulkImportStatus(bulkImportStatus, false, true);
        }catch (Exception e){
            // Errors are logged and rethrown, so a failed chunk sends no count and the exception
            // propagates to the step.
            BULK_IMPORT_LOGGER.error("Error while saving data for day exceptions:"+e);
            throw e;
        }
    }

    @Override
    public void beforeChunk(ChunkContext context) {
        // Replaced before each chunk; until the first call the field holds 0.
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
