/*
 * Drives the published SOAP endpoints end to end through clients from DsrTestContext, and checks
 * their effects on the simulated door bean and on the log codes each door reports. Each test
 * starts by registering and confirming a simulated access point by serial number, then works on
 * the door id that call returns. Log codes are read through newLogCodes, and one read consumes the
 * entries it returns, so a test reads once to drain older entries before the action it checks. The
 * busy test holds the sequential-call guard itself and releases it before making the same call
 * again.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.shared.dsr.DsrTestContext;
import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.ServiceSemaphore;
import com.assaabloy.shared.dsr.model.external.Authorization;
import com.assaabloy.shared.dsr.model.external.AuthorizationType;
import com.assaabloy.shared.dsr.model.external.endpoint.CryptoAlgorithm;
import com.assaabloy.shared.dsr.model.external.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.external.log.LogEntry;
import com.assaabloy.shared.dsr.model.external.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.external.schedule.LocalTime;
import com.assaabloy.shared.dsr.model.external.schedule.Schedule;
import com.assaabloy.shared.dsr.model.external.schedule.TimePeriod;
import com.assaabloy.shared.dsr.model.external.schedule.WeekDay;
import com.assaabloy.shared.dsr.model.external.user.Credential;
import com.assaabloy.shared.dsr.model.external.user.CredentialFormat;
import com.assaabloy.shared.dsr.model.external.user.CredentialValue;
import com.assaabloy.shared.dsr.model.external.user.User;
import com.assaabloy.shared.dsr.reload.scheduler.ReloadAllStartUpScheduler;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoorDAO;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.ws.soap.SOAPFaultException;

import org.junit.jupiter.api.Test;

/** The published endpoints end to end (provisioning, door commands, logs, endpoint params), the start-up reload and the sequential-call guard. */
class EndpointTest {

    /**
     * Both fields are SOAP clients rather than beans, so every call here passes through the web
     * service layer and failures arrive as SOAP faults.
     */
    private final AccessControlInterface accessControl =
            DsrTestContext.client(AccessControlInterface.class, "AccessControlInterface");
    private final ManagementInterface management = DsrTestContext.client(ManagementInterface.class, "ManagementInterface");

    @Test
    void provisionAndCommandADoorOverSoap() {
        // The returned id names the door in every later call of this test.
        String door = management.addAndConfirmAccessPoint("Simulator", "SI-00000000031-SB");
        User user = new User();
        user.setId(UUID.randomUUID().toString());
        CredentialValue pin = new CredentialValue();
        pin.setStringValue("1234");
        user.getCredentials().add(new Credential(CredentialFormat.PIN_CODE, pin));
        accessControl.addUser(user, null);
        // Each entity is added after the ones its ids refer to: the schedule names the day period,
        // and the authorization names the user, the door and the schedule.
        DayPeriod officeHours = new DayPeriod();
        officeHours.setId(UUID.randomUUID().toString());
        officeHours.getWeekDays().add(WeekDay.MONDAY);
        TimePeriod period = new TimePeriod();
        // Monday 08 to 17, built with the time helper, which sets only the hour.
        period.setStart(time(8));
        period.setEnd(time(17));
        officeHours.getTimePeriods().add(period);
        accessControl.addDayPeriod(officeHours, null);
        Schedule schedule = new Schedule();
        schedule.setId(UUID.randomUUID().toString());
        schedule.getDayPeriodIds().add(officeHours.getId());
        accessControl.addSchedule(schedule, null);
        Authorization authorization = new Authorization();
        authorization.setId(UUID.randomUUID().toString());
        authorization.getUserId().add(user.getId());
        authorization.getAccessPointId().add(door);
        authorization.setScheduleId(schedule.getId());
        authorization.getAuthorizationType().add(AuthorizationType.ACCESS);
        accessControl.addAuthorization(authorization, null);

        // The simulated door bean is read directly to see the state the SOAP commands leave on the
        // door.
        SimulatedDoorDAO doors = DsrTestContext.bean("simulatedDoorDAO", SimulatedDoorDAO.class);
        accessControl.unlock(door);
        // Unlock leaves an unlocked-until date on the simulated door, and lock sets it back to
        // null.
        assertNotNull(doors.getSimulatedDoorByMiddlewareDoorId(door).getUnlockedUntilDate());
        accessControl.lock(door);
        assertEquals(null, doors.getSimulatedDoorByMiddlewareDoorId(door).getUnlockedUntilDate());

        accessControl.modifyUser(user, null);
        // The first read holds the USER_MODIFY entry from modifyUser, and the second read is
        // empty, which shows each entry is returned by getNewLogs only once.
        assertTrue(newLogCodes(door).contains("USER_MODIFY"));
        assertTrue(newLogCodes(door).isEmpty());
    }

    @Test
    void endpointParamsReachTheSimulatedDoor() {
        String door = management.addAndConfirmAccessPoint("Simulator", "SI-00000000033-SB");
        EndpointParam params = new EndpointParam();
        params.setCryptoAlgorithm(CryptoAlgorithm.AES);
        params.setSharedSecretKeyHexString("00112233445566778899AABBCCDDEEFF");
        params.setAesEnabled(true);
        management.setAccessPointEndpointParams(door, params);
        // The internal EndpointParam is written fully qualified because the external type of the
        // same name is imported; the check shows the set values arrive converted to the internal
        // model.
        com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam held = DsrTestContext
                .bean("simulatedDoorDAO", SimulatedDoorDAO.class).getSimulatedDoorByMiddlewareDoorId(door).getEndpointParam();
        assertEquals(com.assaabloy.shared.dsr.model.internal.endpoint.CryptoAlgorithm.AES, held.getCryptoAlgorithm());
        assertEquals("00112233445566778899AABBCCDDEEFF", held.getSharedSecretKeyHexString());
    }

    @Test
    void startUpReloadReloadsTheConfirmedAccessPoints() {
        String door = management.addAndConfirmAccessPoint("Simulator", "SI-00000000032-SB");
        // Drains the door's pending logs so that the RESET_PERFORMED check below can only match an
        // entry produced by the reload.
        newLogCodes(door);
        // The start-up reload is switched on through a config property, and executeReload is then
        // called directly instead of waiting for the scheduler.
        DsrTestContext.bean("logServiceInterface", LogServiceInterface.class).setConfigProperty("dsr.start.reload.all.accesspoint", "true");
        DsrTestContext.bean("reloadAllStartUpScheduler", ReloadAllStartUpScheduler.class).executeReload();
        assertTrue(newLogCodes(door).contains("RESET_PERFORMED"));
    }

    @Test
    void aSecondSequentialCallWhileOneRunsIsBusy() {
        // Taking the single permit and marking CLEARALL as running makes deleteAllOrphanEntities
        // meet a held guard, which comes back as a SOAP fault whose message contains "DSR Busy".
        ServiceSemaphore semaphore = DsrTestContext.bean("serviceSemaphore", ServiceSemaphore.class);
        assertTrue(semaphore.tryAcquire(1));
        semaphore.setWsCallInSet("CLEARALL");
        try {
            SOAPFaultException busy = assertThrows(SOAPFaultException.class, () -> accessControl.deleteAllOrphanEntities(null));
            assertTrue(busy.getMessage().contains("DSR Busy"));
        } finally {
            // Releasing in finally frees the guard for the call below and for other tests even
            // when an assertion fails.
            semaphore.removeWsCallInSet("CLEARALL");
            semaphore.release(1);
        }
        // The same call must now succeed, which shows the fault came from the held guard.
        accessControl.deleteAllOrphanEntities(null);
    }

    /**
     * Consumes the door's new log entries and keeps only their codes.
     */
    private List<String> newLogCodes(String door) {
        return accessControl.getNewLogs(door).getLogEntryList().stream().map(LogEntry::getCode).collect(Collectors.toList());
    }

    private static LocalTime time(int hour) {
        LocalTime time = new LocalTime();
        time.setHour(hour);
        return time;
    }
}
