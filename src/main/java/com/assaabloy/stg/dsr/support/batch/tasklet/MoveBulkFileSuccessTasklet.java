/*
 * After a bulk import job succeeds, moves its file through the provisioning service. If that move
 * returns true, it scans the bulk import directory for Failed_ files of types that depend on the
 * imported one, moves each again and restarts its import under the status id taken from its name.
 * Separately, from bean creation until destruction, one scheduler thread polls the same directory
 * at a configured interval, matches files to import types, records a waiting status and starts
 * processing. Both paths call the same provisioning service, and within this class the only guard
 * against starting a type twice is the semaphore check made before each start.
 */
package com.assaabloy.stg.dsr.support.batch.tasklet;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.DataModelValidator;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.BulkImportSemaphore;
import com.assaabloy.shared.dsr.model.internal.BulkImportFileStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.io.FilenameUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring Batch Tasklet that moves the processed bulk file as successful via
 * {@link ProvisioningServiceInterface}.moveBulkFile.
 * <p>
 * Afterwards it re-triggers previously failed imports of the types depending on the
 * imported type. It also runs a background thread that picks up new bulk import files.
 */
@Component("moveBulkFileSuccessTasklet")
public class MoveBulkFileSuccessTasklet implements Tasklet {
    /** Log **/
    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");
    /** Provisioning Service Interface */
    @Autowired
    private ProvisioningServiceInterface provisioningService;
    /**Data Model Validator */
    @Autowired
    private DataModelValidator dataModelValidator;
    /** Bulk import semaphore */
    @Autowired
    private BulkImportSemaphore bulkImportSemaphore;
    /**
     * One worker thread, so background polls never overlap; a poll that outlasts the interval
     * delays the next one instead of running alongside it.
     */
    private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();

    public RepeatStatus execute(StepContribution stepContribution, ChunkContext chunkContext) throws Exception {
        BulkImportType bulkImportType =BulkImportType.valueOf(chunkContext.getStepContext().getStepExecution().getJobExecution().getJobParameters().getString("bulkImportType"));
        // The directory is only scanned when the move returns true; either way the step finishes
        // after one pass.
        if(provisioningService.moveBulkFile(bulkImportType, true, false, 0L, false, null)) {
            // listFiles returns null when the directory is missing or cannot be read, which is
            // handled just below.
            File[] files = new File(dataModelValidator.getBulkImportDirectory()).listFiles(File::isFile);
            if(null == files){
                return RepeatStatus.FINISHED;
            }
            // Every regular file is passed on; processFile ignores any whose name does not start
            // with Failed_.
            for(File file:files) {
                processFile(bulkImportType,file);
            }
        }
        return RepeatStatus.FINISHED;
    }

    /**
     * The status id is parsed from the name before any type is matched, and every type whose file
     * name ends the name is checked, so one file can restart several types when their file names
     * are suffixes of each other.
     */
    private void processFile(BulkImportType bulkImportType, File file) {
        if(file.getName().startsWith("Failed_")) {
            // A name starting with Failed_ but lacking a number after it makes this throw, which
            // ends execute with an exception before the remaining files are seen.
            long statusId = getStatusIdFromFileName(file.getName());
            for (BulkImportType importType : BulkImportType.values()) {
                if (file.getName().endsWith(importType.getFileName())) {
                    /** failed files of types depending on the imported type are processed again*/
                    if (getDependancyOrder(bulkImportType).contains(importType)) {
                        // Reprocessing starts only if the move returns true and no import of that
                        // type is running; the update's returned status, not the local object, is
                        // what processing receives.
                        if (provisioningService.moveBulkFile(importType, false, true, statusId, false, null)) {
                            if(!bulkImportSemaphore.isBulkImportAlreadyInProgress(importType)) {
                                BulkImportStatus bulkImportStatus = new BulkImportStatus();
                                bulkImportStatus.setStatusId(statusId);
                                bulkImportStatus.setImportType(importType);
                                bulkImportStatus.setStatus(BulkImportFileStatus.BULK_IMPORT_WAIT);
                                bulkImportStatus = provisioningService.updateBulkImportStatus(bulkImportStatus, true, false);
                                provisioningService.processBulkProvisioningDataFile(bulkImportStatus, importType);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the second underscore-separated token, so Failed_42_x.csv gives 42; a non-numeric
     * token throws NumberFormatException and a name without a second token throws
     * ArrayIndexOutOfBoundsException.
     */
    private long getStatusIdFromFileName(String fileName) {
        String[] fileNames = fileName.split("_");
        return Long.valueOf(fileNames[1]);
    }

    /**
     * Maps an imported type to the types depending on it, e.g. DAY_EXCEPTIONS gives
     * DAY_EXCEPTION_GROUPS, SCHEDULES and AUTHORIZATIONS; any type without a case, AUTHORIZATIONS
     * included, gives an empty set, so nothing is reprocessed.
     */
    private Set<BulkImportType> getDependancyOrder(BulkImportType importType){
        Set<BulkImportType> bulkImportTypeSet = new HashSet<>();
        switch (importType){
            case ACCESS_POINTS:
            case USERS:
            case SCHEDULES:
                bulkImportTypeSet.add(BulkImportType.AUTHORIZATIONS);
                break;
            case DAY_PERIODS:
            case DAY_EXCEPTION_GROUPS:
                bulkImportTypeSet.add(BulkImportType.SCHEDULES);
                bulkImportTypeSet.add(BulkImportType.AUTHORIZATIONS);
                break;
            case DAY_EXCEPTIONS:
                bulkImportTypeSet.add(BulkImportType.DAY_EXCEPTION_GROUPS);
                bulkImportTypeSet.add(BulkImportType.SCHEDULES);
                bulkImportTypeSet.add(BulkImportType.AUTHORIZATIONS);
                break;
        }
        return bulkImportTypeSet;
    }

    /**
     * Runs after injection, so dataModelValidator is available; the interval is read once, in
     * seconds, and serves as both the first delay and the period.
     */
    @PostConstruct
    public void startBackgroundProcessForBulkImport(){
        BULK_IMPORT_LOGGER.info("Running background thread for Bulk Import Utility");
        long interval=dataModelValidator.getBulkImportUtilityBackgroundThreadInterval();
        executorService.scheduleAtFixedRate(() -> {
            // The catch is needed because ScheduledExecutorService never runs a periodic task
            // again once it throws, so one failed poll would stop all later ones.
            try {
                runBackgroundProcessForBulkImport();
            }catch (Exception e){
                BULK_IMPORT_LOGGER.error("Error while running bulk import utility background thread:"+e);
            }
        },interval,interval, TimeUnit.SECONDS);
    }

    @PreDestroy
    public void stopBackgroundProcessForBulkImport(){
        // Interrupts a poll in progress and cancels the pending ones; this executor cannot be
        // restarted afterwards.
        executorService.shutdownNow();
    }

    /**
     * Lists the directory once per poll and tests every file against every type, so a file moved
     * during the poll stays in the array for later types.
     */
    private void runBackgroundProcessForBulkImport() {
        File[] files = new File(dataModelValidator.getBulkImportDirectory()).listFiles(File::isFile);
        if(null == files){
            return;
        }
        for(BulkImportType importType:  BulkImportType.values()){
           for(File file:files){
               // A file belongs to a type when its name starts with the type's file name minus its
               // extension, e.g. x.csv matches both x.csv and x_1.csv.
               if(file.getName().startsWith(FilenameUtils.removeExtension(importType.getFileName()))){
                   // A type with an import in progress is left for a later poll; otherwise an
                   // exact name match goes straight on, and any other match only if moveBulkFile
                   // with that file name returns true.
                   if(!bulkImportSemaphore.isBulkImportAlreadyInProgress(importType)) {
                       /** skip the file unless it is the new import file or could be moved for processing*/
                       if(!file.getName().equals(importType.getFileName())
                               && !provisioningService.moveBulkFile(importType, false, true, 0L, true, file.getName())){
                          continue;
                       }
                       /** remove previous failed files if any*/
                       provisioningService.removingPreviousFailedFiles(new File(dataModelValidator.getBulkImportDirectory()).listFiles(failedFile -> failedFile.isFile() && failedFile.getName().startsWith("Failed_") && failedFile.getName().endsWith(importType.getFileName())));
                       // Old Failed_ files of this type have just been removed; the new status
                       // carries the file name and current time but no status id, and the record
                       // returned by the update is what gets processed.
                       BulkImportStatus bulkImportStatus = new BulkImportStatus();
                       bulkImportStatus.setFileName(file.getName());
                       bulkImportStatus.setImportType(importType);
                       bulkImportStatus.setStatus(BulkImportFileStatus.BULK_IMPORT_WAIT);
                       bulkImportStatus.setUploadTime(new Date());
                       bulkImportStatus = provisioningService.updateBulkImportStatus(bulkImportStatus, false, false);
                       provisioningService.processBulkProvisioningDataFile(bulkImportStatus, importType);
                   }
               }
           }
        }
    }
}
