/*
 * Persists each chunk of access point beans through the door event interface, tagging the write
 * with the job's status id, which beforeChunk copies from the job parameters into a field.
 */
package com.assaabloy.stg.dsr.support.batch.writer;

import com.assaabloy.shared.dsr.model.external.AccessPointImportBean;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ChunkListener;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.item.ItemWriter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Writes updated {@link AccessPointImportBean} list to DB
 */
@Component("bulkAccessPointWriter")
public class BulkAccessPointWriter implements ItemWriter<AccessPointImportBean>, ChunkListener {
    /** Log **/
    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");
    /** Door event interface */
    @Autowired
    private DoorEventInterface doorEventInterface;
    /** Batch Status id job parameter*/
    private long dbStatusId;

    /**
     * Relies on beforeChunk having run for this chunk, since the field holds 0 until then; any
     * failure is logged and rethrown, so the chunk fails.
     */
    @Override
    public void write(List<? extends AccessPointImportBean> accessPoints) throws Exception {
        BULK_IMPORT_LOGGER.info("Writing " + accessPoints.size() +" access points data to DB");
        try {
            doorEventInterface.addAndConfirmMultipleAccessPoint(accessPoints, true, dbStatusId);
        }catch (Exception e){
            BULK_IMPORT_LOGGER.error("Error while saving data for access points"+e);
            throw e;
        }
    }

    @Override
    public void beforeChunk(ChunkContext context) {
        // Overwritten before every chunk; between chunks it keeps its last value.
        dbStatusId=context.getStepContext().getStepExecution().getJobExecution().getJobParameters().getLong("dbStatusId");
    }

    /**
     * Nothing needs resetting after a chunk, successful or failed, because dbStatusId is replaced
     * before the next one.
     */
    @Override
    public void afterChunk(ChunkContext context) {

    }

    @Override
    public void afterChunkError(ChunkContext context) {

    }
}
