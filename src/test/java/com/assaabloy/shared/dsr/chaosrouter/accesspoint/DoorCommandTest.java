/*
 * Checks, through beans of the shared test context, the commands, logs and refusals of simulator
 * access points. Each test registers a door by serial number through the door event interface. It
 * confirms the door when the test needs one that takes commands, then reads the results back from
 * the matching SimulatedDoor or from the log service.
 */
package com.assaabloy.shared.dsr.chaosrouter.accesspoint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.shared.dsr.DsrTestContext;
import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.exception.UnknownValueException;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.DoorOrigin;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.DoorModuleMapper;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoor;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoorDAO;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** Door commands and logs on a confirmed simulated door, through the program's context. */
class DoorCommandTest {

    /**
     * These fields are filled from the one shared context, so every test works on the same
     * services and simulated doors.
     */
    private final DoorEventInterface doors = DsrTestContext.bean("doorEventInterface", DoorEventInterface.class);
    private final AccessPointCommandServiceInterface commands =
            DsrTestContext.bean("accessPointCommandService", AccessPointCommandServiceInterface.class);
    private final SimulatedDoorDAO simulatedDoors = DsrTestContext.bean("simulatedDoorDAO", SimulatedDoorDAO.class);
    private final LogServiceInterface logs = DsrTestContext.bean("logServiceInterface", LogServiceInterface.class);

    private String confirmedSimulatedDoor() {
        return registered("SI-00000000001-SB", true);
    }

    /**
     * Confirmation is optional so that the refusal test can get an access point that is registered
     * but unconfirmed.
     */
    private String registered(String serialNumber, boolean confirmed) {
        String id = doors.registerDoorUnlessKnown("Simulator", serialNumber, DoorOrigin.EAC_DOWNLOAD).getId();
        if (confirmed) {
            doors.confirmAccessPoint(id);
        }
        return id;
    }

    @Test
    void doorCommandsReachTheSimulatedDoor() {
        String id = confirmedSimulatedDoor();
        // The door object is fetched once, and the assertions below read this same object after
        // each command.
        SimulatedDoor door = simulatedDoors.getSimulatedDoorByMiddlewareDoorId(id);
        long now = System.currentTimeMillis();

        commands.unlock(id);
        // Unlock must leave the door open for more than 300 days: 300L * 24 * 3600 * 1000 =
        // 25,920,000,000 ms. The L suffix keeps this in long arithmetic.
        assertTrue(door.getUnlockedUntilDate().getTime() > now + 300L * 24 * 3600 * 1000);
        commands.lock(id);
        assertNull(door.getUnlockedUntilDate());
        commands.pulseOpen(id, 5000L, false);
        long until = door.getUnlockedUntilDate().getTime();
        // A 5000 ms pulse must end no earlier than now + 5000. It must also end less than 6000 ms
        // after the call returns, which allows one second of slack.
        assertTrue(until >= now + 5000 && until < System.currentTimeMillis() + 5000 + 1000);

        // The clock is set one hour (3,600,000 ms) back. The value read back may differ by less
        // than 5 s.
        Date clock = new Date(now - 3600_000L);
        commands.setDateTime(id, clock);
        assertTrue(Math.abs(commands.getDateTime(id).getTime() - clock.getTime()) < 5000);

        // The authorization uses the ALWAYS_ON schedule and names only this door. It is added with
        // a null request id, and it counts as delivered when the simulated door holds its id.
        Authorization authorization = new Authorization(UUID.randomUUID().toString(), Schedule.ALWAYS_ON);
        authorization.addDoor(id);
        DsrTestContext.bean("provisioningService", ProvisioningServiceInterface.class).addAuthorization(authorization, null);
        assertTrue(door.getAuthorizations().containsKey(authorization.getId()));
    }

    @Test
    void logsOfTheDoorComeBackOnce() {
        String id = confirmedSimulatedDoor();
        // Clearing the door agent's logs creates a LOG_LOGCLEARED entry, which must then show up
        // among the unread logs.
        DsrTestContext.bean("doorModuleMapper", DoorModuleMapper.class).getDoorAgent(id).clearLogs();

        List<LogEntry> unread = logs.getUnreadLogs(id);
        assertTrue(unread.stream().anyMatch(e -> e.getCode() == LogCode.LOG_LOGCLEARED));
        logs.markLogsAsRead(unread);
        assertTrue(logs.getUnreadLogs(id).isEmpty());
        // Once marked as read, none of those entries may appear again, either for this door or in
        // the unread logs of all doors.
        assertEquals(0, logs.getUnreadLogs().stream().filter(unread::contains).count());
    }

    @Test
    void unknownUnconfirmedAndOfflineAccessPointsAreRefused() {
        // An unknown id raises UnknownIdentityException from the door event interface but
        // UnknownValueException from the command service.
        assertThrows(UnknownIdentityException.class, () -> doors.isAccessPointOnline("no-such-access-point"));
        assertThrows(UnknownValueException.class, () -> commands.setDateTime("no-such-access-point", new Date()));

        String unconfirmed = registered("SI-00000000002-SB", false);
        assertFalse(doors.isAccessPointConfirmed(unconfirmed));
        assertThrows(UnknownValueException.class, () -> commands.unlock(unconfirmed));

        String resetting = registered("SI-00000000003-SB", true);
        // After a reset, the door is reported as offline.
        commands.reset(resetting);
        assertFalse(doors.isAccessPointOnline(resetting));
    }
}
