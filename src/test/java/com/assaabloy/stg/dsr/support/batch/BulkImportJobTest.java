/*
 * Runs the bulk-import jobs end to end: a CSV for each BulkImportType is written into the
 * directory named by dsr.bulkimport.directory, a waiting status is recorded through the
 * provisioning service, the job is launched, and its status is polled until it ends. Method order
 * matters: the parameterized import runs first for every enum constant in declaration order,
 * because later files refer to ids from earlier ones, such as schedules to day periods and
 * exception groups, and authorizations to users, schedules and doors. The bad-row test then relies
 * on bulk-user-1 from that run, and the listener test checks that the ids imported there are still
 * stored. FILES and the running context carry the state between tests.
 */
package com.assaabloy.stg.dsr.support.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.shared.dsr.DsrTestContext;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.query.QueryServiceInterface;
import com.assaabloy.shared.dsr.model.internal.BulkImportFileStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoorDAO;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;

/** The seven bulk-import jobs on two-row files (run in the enum's order, which is the dependency order), then a bad row. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BulkImportJobTest {

    /**
     * CSV content per type; the first column of each row is the entity id that ids() reads back.
     */
    private static final Map<BulkImportType, String> FILES = new EnumMap<>(BulkImportType.class);

    private final ProvisioningServiceInterface provisioningService = DsrTestContext.bean("provisioningService", ProvisioningServiceInterface.class);
    private final QueryServiceInterface queryService = DsrTestContext.bean("queryService", QueryServiceInterface.class);
    private final DoorEventInterface doorEvents = DsrTestContext.bean("doorEventInterface", DoorEventInterface.class);
    private final SimulatedDoorDAO simulatedDoorDAO = DsrTestContext.bean("simulatedDoorDAO", SimulatedDoorDAO.class);

    static {
        FILES.put(BulkImportType.ACCESS_POINTS, "bulk-door-1,SI-00000000011-SB\nbulk-door-2,SI-00000000012-SB\n");
        FILES.put(BulkImportType.USERS, "bulk-user-1,,,1,1111,PIN_CODE,0,,,0\nbulk-user-2,,,1,2222,PIN_CODE,0,01-01-2024 00:00:00,31-12-2030 23:59:59,60\n");
        FILES.put(BulkImportType.DAY_PERIODS, "bulk-dp-1,MONDAY,08:00:00,17:00:00\nbulk-dp-2,TUESDAY,08:00:00,12:00:00\n");
        FILES.put(BulkImportType.DAY_EXCEPTIONS, "bulk-de-1,25-12-2030,00:00:00,23:59:59\nbulk-de-2,26-12-2030,08:00:00,12:00:00\n");
        FILES.put(BulkImportType.DAY_EXCEPTION_GROUPS, "bulk-deg-1,bulk-de-1\nbulk-deg-2,bulk-de-2\n");
        FILES.put(BulkImportType.SCHEDULES, "bulk-sch-1,bulk-dp-1,bulk-deg-1\nbulk-sch-2,bulk-dp-2,bulk-deg-2\n");
        // The first authorization names schedule bulk-sch-1, user bulk-user-1 and door
        // bulk-door-1; the second leaves its schedule empty.
        FILES.put(BulkImportType.AUTHORIZATIONS, "bulk-auth-1,,bulk-sch-1,,bulk-user-1,bulk-door-1\nbulk-auth-2,,,,bulk-user-2,bulk-door-2\n");
    }

    @ParameterizedTest
    @EnumSource(BulkImportType.class)
    @Order(1)
    void importsTwoRowFile(BulkImportType type) throws Exception {
        assertEquals(BulkImportFileStatus.BULK_IMPORT_COMPLETED, runImport(type, FILES.get(type)).getStatus());
        // Authorizations must also reach the simulated doors, keyed there by the authorization id.
        assertTrue(stored(type).containsAll(ids(type)), type + " stored: " + stored(type));
        if (type == BulkImportType.AUTHORIZATIONS) {
            assertTrue(simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId("bulk-door-1").getAuthorizations().containsKey("bulk-auth-1"));
            assertTrue(simulatedDoorDAO.getSimulatedDoorByMiddlewareDoorId("bulk-door-2").getAuthorizations().containsKey("bulk-auth-2"));
        }
    }

    @Test
    @Order(2)
    void fileWithBadRowFailsAndIsRenamed() throws Exception {
        // The second row leaves empty the column that holds "3333" in the first, which fails the
        // job.
        BulkImportStatus status = runImport(BulkImportType.USERS, "bulk-user-3,,,1,3333,PIN_CODE,0,,,0\nbulk-user-4,,,1,,PIN_CODE,0,,,0\n");
        assertEquals(BulkImportFileStatus.BULK_IMPORT_FAILED, status.getStatus());
        // A failed file is renamed to "Failed_", then the status id, then "_Users.csv", in the
        // bulk directory.
        assertTrue(Files.exists(bulkDirectory().resolve("Failed_" + status.getStatusId() + "_Users.csv")));
        assertTrue(queryService.getUserIds().contains("bulk-user-1"), "the stored users stay");
    }

    /** A later chunk of a step, after a write error too, keeps what the step's first chunk wrote. */
    @ParameterizedTest
    @EnumSource(BulkImportType.class)
    @Order(3)
    @SuppressWarnings("unchecked")
    void laterWriteOfTheStepKeepsWhatTheStepWrote(BulkImportType type) {
        // Derives the listener bean name from the file name; if the name is "Users.csv", the regex
        // strips "s.csv" and the bean is "bulkUserListener".
        String name = "bulk" + type.getFileName().replaceAll("s?\\.csv$", "") + "Listener";
        Object listener = DsrTestContext.start().getBean(name);
        ((StepExecutionListener) listener).beforeStep(new StepExecution(type.name(), new JobExecution(1L)));
        ItemWriteListener<Object> writes = (ItemWriteListener<Object>) listener;
        // These empty-chunk callbacks follow a later chunk, including a write error, and the ids
        // stored by the first test must still be present afterwards.
        writes.afterWrite(Collections.emptyList());
        writes.onWriteError(new IllegalStateException("a later chunk"), Collections.emptyList());
        writes.beforeWrite(Collections.emptyList());
        assertTrue(stored(type).containsAll(ids(type)), type + " stored: " + stored(type));
    }

    /**
     * Splits the type's content into lines and keeps each line's first field; ACCESS_POINTS gives
     * bulk-door-1 and bulk-door-2.
     */
    private static List<String> ids(BulkImportType type) {
        return Arrays.stream(FILES.get(type).split("\n")).map(line -> line.split(",")[0]).collect(Collectors.toList());
    }

    private Collection<String> stored(BulkImportType type) {
        // Access points count as stored only once confirmed; the switch names every constant, so a
        // new constant stops compilation until it is mapped here.
        return switch (type) {
            case ACCESS_POINTS -> doorEvents.listAllConfirmAccessPointIds();
            case USERS -> queryService.getUserIds();
            case DAY_PERIODS -> queryService.getDayPeriodIds();
            case DAY_EXCEPTIONS -> queryService.getDayExceptionIds();
            case DAY_EXCEPTION_GROUPS -> queryService.getDayExceptionGroupIds();
            case SCHEDULES -> queryService.getScheduleIds();
            case AUTHORIZATIONS -> queryService.getAuthorizationIds();
        };
    }

    /** Writes the file of the type in the bulk directory, launches its import and waits (bounded) until it has ended. */
    private BulkImportStatus runImport(BulkImportType type, String content) throws Exception {
        // The content goes to a temporary file first and is then moved under the type's file name,
        // replacing any earlier file of the same type.
        Path temporary = Files.write(Files.createTempFile("bulk", ".tmp"), content.getBytes("UTF-8"));
        Files.move(temporary, bulkDirectory().resolve(type.getFileName()), StandardCopyOption.REPLACE_EXISTING);
        BulkImportStatus status = new BulkImportStatus();
        status.setFileName(type.getFileName());
        status.setImportType(type);
        status.setStatus(BulkImportFileStatus.BULK_IMPORT_WAIT);
        status.setUploadTime(new Date());
        // The loop below reads the returned object's status, so it stops early only if the job
        // updates that object.
        status = provisioningService.updateBulkImportStatus(status, false, false);
        provisioningService.processBulkProvisioningDataFile(status, type);
        // Waits at most 30 seconds while the status is neither COMPLETED nor FAILED or an import
        // of the type is still running; after a timeout it returns the status as it stands and
        // leaves failing to the caller's assertions.
        long end = System.currentTimeMillis() + 30000;
        while ((status.getStatus() != BulkImportFileStatus.BULK_IMPORT_COMPLETED && status.getStatus() != BulkImportFileStatus.BULK_IMPORT_FAILED
                || provisioningService.isBulkImportAlreadyInProgress(type)) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        return status;
    }

    private static Path bulkDirectory() {
        // Starts the test context before the directory property is read.
        DsrTestContext.start();
        return Paths.get(System.getProperty("dsr.bulkimport.directory"));
    }
}
