/*
 * Drives the provisioning and query services end to end with external model objects, which the
 * translator bean converts before each add or modify. Each test gives its entities random UUID ids
 * and uses its own door serial number. It adds entities, changes them, checks the stored result
 * through the query service or the simulated door, and removes them again. The error test checks
 * which exception each invalid request raises, and that removing a user with cascading also
 * removes the authorization that refers to it.
 */
package com.assaabloy.shared.dsr.chaosrouter.provisioning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.assaabloy.shared.dsr.DsrTestContext;
import com.assaabloy.shared.dsr.chaosrouter.query.QueryServiceInterface;
import com.assaabloy.shared.dsr.exception.AccessPointsNotConfirmedException;
import com.assaabloy.shared.dsr.exception.DuplicateIdentityException;
import com.assaabloy.shared.dsr.exception.InUseIdentityException;
import com.assaabloy.shared.dsr.exception.MissingEntitiesException;
import com.assaabloy.shared.dsr.exception.UnknownIdentitiesException;
import com.assaabloy.shared.dsr.model.external.Authorization;
import com.assaabloy.shared.dsr.model.external.AuthorizationType;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointModeType;
import com.assaabloy.shared.dsr.model.external.schedule.DayException;
import com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.external.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.external.schedule.LocalDate;
import com.assaabloy.shared.dsr.model.external.schedule.Schedule;
import com.assaabloy.shared.dsr.model.external.schedule.WeekDay;
import com.assaabloy.shared.dsr.model.external.user.Credential;
import com.assaabloy.shared.dsr.model.external.user.CredentialFormat;
import com.assaabloy.shared.dsr.model.external.user.CredentialValue;
import com.assaabloy.shared.dsr.model.external.user.User;
import com.assaabloy.shared.dsr.model.internal.DoorOrigin;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.simulator.dao.SimulatedDoorDAO;
import com.assaabloy.shared.dsr.translator.ExternalToInternalTranslator;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/** Users, schedules, authorizations, access point modes and queries through the program's context. */
class ProvisioningTest {

    private final ProvisioningServiceInterface provisioning = DsrTestContext.bean("provisioningService", ProvisioningServiceInterface.class);
    private final QueryServiceInterface query = DsrTestContext.bean("queryService", QueryServiceInterface.class);
    private final ExternalToInternalTranslator translator = DsrTestContext.bean("translator", ExternalToInternalTranslator.class);
    private final DoorEventInterface doors = DsrTestContext.bean("doorEventInterface", DoorEventInterface.class);
    private final SimulatedDoorDAO simulatedDoors = DsrTestContext.bean("simulatedDoorDAO", SimulatedDoorDAO.class);
    /**
     * JUnit builds a new instance for each test method by default. Each test therefore gets one
     * random request id and passes it to every call that takes one.
     */
    private final UUID requestId = UUID.randomUUID();

    @Test
    void users() {
        String userId = addUser(1234L);
        // The changed user keeps the same id but carries card number 5678 instead of 1234. The
        // query must return the new value from the first credential.
        User changed = user(userId, 5678L);
        provisioning.modifyUser(translator.translateUser(changed), requestId);
        assertEquals(5678L, query.listUsers(List.of(userId)).get(0).getCredentials().get(0).getValue().getIntValue());
        provisioning.removeUser(userId);
        assertFalse(query.getUserIds().contains(userId));
    }

    @Test
    void schedulesWithDayPeriodsAndDayExceptionGroups() {
        // Entities are added in reference order. The day period and day exception come first, then
        // the group that lists the exception, then the schedule that names the period and the
        // group. errorPaths shows that a schedule naming an unknown day period is refused with
        // MissingEntitiesException.
        DayPeriod dayPeriod = entity(new DayPeriod());
        dayPeriod.getWeekDays().add(WeekDay.MONDAY);
        provisioning.addDayPeriod(translator.translateDayPeriod(dayPeriod));
        DayException dayException = entity(new DayException());
        LocalDate date = new LocalDate();
        date.setYear(2030);
        date.setMonth(12);
        date.setDayOfMonth(24);
        dayException.setLocalDate(date);
        provisioning.addDayException(translator.translateDayException(dayException));
        DayExceptionGroup group = entity(new DayExceptionGroup());
        group.getDayExceptionIds().add(dayException.getId());
        provisioning.addDayExceptionGroup(translator.translateDayExceptionGroup(group));
        Schedule schedule = entity(new Schedule());
        schedule.getDayPeriodIds().add(dayPeriod.getId());
        schedule.getDayExceptionGroupIds().add(group.getId());
        provisioning.addSchedule(translator.translateSchedule(schedule));

        var stored = query.listSchedules(List.of(schedule.getId())).get(0);
        // assertSame requires the stored schedule to hold the very day period object the
        // translator returns for that id, not an equal copy.
        assertSame(translator.lookupDayPeriod(dayPeriod.getId()), stored.getDayPeriods().iterator().next());
        assertEquals(List.of(dayException.getId()), List.copyOf(stored.getDayExceptionGroups().iterator().next().getDayExceptionIds()));

        // The exception is first taken out of the live group and the group is saved. Only then is
        // the exception removed, followed by the schedule and then the period and group it
        // referred to. Referrers always go before the entities they refer to.
        var liveGroup = translator.lookupDayExceptionGroup(group.getId());
        liveGroup.removeDayException(translator.lookupDayException(dayException.getId()));
        provisioning.modifyDayExceptionGroup(liveGroup, requestId);
        provisioning.removeDayException(dayException.getId());
        provisioning.removeScheduleById(schedule.getId());
        provisioning.removeDayPeriod(dayPeriod.getId());
        provisioning.removeDayExceptionGroup(group.getId());
        assertFalse(query.getScheduleIds().contains(schedule.getId()));
        // The internal ALWAYS_ON schedule must still be listed after these removals.
        assertTrue(query.getScheduleIds().contains(com.assaabloy.shared.dsr.model.internal.schedule.Schedule.ALWAYS_ON.getId()));
    }

    @Test
    void authorizationsWithUsersAndAccessPoints() {
        String door = confirmedDoor("SI-00000000001-SB");
        String first = addUser(1L);
        String second = addUser(2L);
        Authorization authorization = authorization(first, door);
        // Once the translated authorization is added, the confirmed simulated door must hold it
        // under the authorization's id.
        provisioning.addAuthorization(translator.createNewAuthorization(authorization), requestId);
        assertTrue(doorHolds(door, authorization.getId()));

        // The second user is added and the first removed, so exactly one user id remains.
        // removeUsersFromAuthorization takes the authorization id first, the request id second and
        // the users last.
        provisioning.addUsersToAuthorization(List.of(second), authorization.getId(), requestId);
        provisioning.removeUsersFromAuthorization(authorization.getId(), requestId, List.of(first));
        assertEquals(List.of(second), List.copyOf(translator.lookupAuthorization(authorization.getId()).getAuthorizedUserIds()));

        // Removing access points takes the live authorization object, while adding them takes only
        // its id. The door loses the authorization and then holds it again.
        provisioning.removeAccessPointsFromAuthorization(translator.lookupAuthorization(authorization.getId()), List.of(door), requestId);
        assertFalse(doorHolds(door, authorization.getId()));
        provisioning.addAccessPointsToAuthorization(List.of(door), authorization.getId(), requestId);
        assertTrue(doorHolds(door, authorization.getId()));
        // Removing by id takes the authorization both off the door and out of the query's id list.
        provisioning.removeAuthorizationById(authorization.getId(), requestId);
        assertFalse(doorHolds(door, authorization.getId()));
        assertFalse(query.getAuthorizationIds().contains(authorization.getId()));
    }

    @Test
    void accessPointModes() {
        String door = confirmedDoor("SI-00000000002-SB");
        AccessPointMode mode = entity(new AccessPointMode());
        // The mode starts as LOCKED and is modified under the same id to UNLOCKED. The query must
        // report "UNLOCKED", with this door as the only moded door.
        mode.setAccessPointModeType(AccessPointModeType.LOCKED);
        mode.getAccessPointIds().add(door);
        provisioning.addAccessPointMode(translator.transformAccessPointMode(mode), requestId);
        mode.setAccessPointModeType(AccessPointModeType.UNLOCKED);
        provisioning.modifyAccessPointMode(translator.transformAccessPointMode(mode), requestId);
        var stored = query.listAccessPointModes(List.of(mode.getId())).get(0);
        assertEquals("UNLOCKED", stored.getAccessPointModeType().value());
        assertEquals(List.of(door), List.copyOf(stored.getModedDoorIds()));
        provisioning.removeAccessPointMode(mode.getId(), requestId);
        assertFalse(query.getAccessPointModeIds().contains(mode.getId()));
    }

    @Test
    void queryEntitiesOfAnAccessPoint() {
        String door = confirmedDoor("SI-00000000003-SB");
        String userId = addUser(3L);
        Authorization authorization = authorization(userId, door);
        provisioning.addAuthorization(translator.createNewAuthorization(authorization), requestId);
        // For this door the query finds exactly the one authorization and its one user. The
        // schedule count is 1 even though the external authorization sets no schedule.
        assertEquals(List.of(authorization.getId()), query.findEntityIdsForAccessPoint(EntityType.AUTHORIZATION, door, false));
        assertEquals(List.of(userId), query.findEntityIdsForAccessPoint(EntityType.USER, door, true));
        assertEquals(1L, query.getEntityIdCountForAccessPoint(EntityType.SCHEDULE, door, false));
        // The call returns the ids of the authorizations it removed, here only the one added
        // above.
        assertEquals(List.of(authorization.getId()), provisioning.removeAllAuthorizationsFromAccessPoint(door, requestId));
        assertFalse(query.getUserIds().contains(userId)); // an orphaned card goes with it
    }

    @Test
    void errorPaths() {
        String door = confirmedDoor("SI-00000000004-SB");
        String userId = addUser(4L);
        // Adding a second user with an existing id is refused with DuplicateIdentityException.
        assertThrows(DuplicateIdentityException.class, () -> provisioning.addUser(translator.translateUser(user(userId, 4L))));

        // An authorization naming an unknown user raises UnknownIdentitiesException. One naming a
        // registered but unconfirmed door raises AccessPointsNotConfirmedException.
        assertThrows(UnknownIdentitiesException.class, () -> provisioning.addAuthorization(
                translator.createNewAuthorization(authorization("no-such-user", door)), requestId));
        String unconfirmed = doors.registerDoorUnlessKnown("Simulator", "SI-00000000005-SB", DoorOrigin.EAC_DOWNLOAD).getId();
        assertThrows(AccessPointsNotConfirmedException.class, () -> provisioning.addAuthorization(
                translator.createNewAuthorization(authorization(userId, unconfirmed)), requestId));
        Schedule schedule = entity(new Schedule());
        schedule.getDayPeriodIds().add("no-such-day-period");
        assertThrows(MissingEntitiesException.class, () -> provisioning.addSchedule(translator.translateSchedule(schedule)));

        Authorization authorization = authorization(userId, door);
        provisioning.addAuthorization(translator.createNewAuthorization(authorization), requestId);
        // A plain remove is refused while an authorization refers to the user, and the exception
        // lists that authorization's id. removeUserCascading then removes the user together with
        // the authorization.
        InUseIdentityException inUse = assertThrows(InUseIdentityException.class, () -> provisioning.removeUser(userId));
        assertEquals(List.of(authorization.getId()), inUse.getReferringIdentities());
        provisioning.removeUserCascading(userId, requestId);
        assertFalse(query.getAuthorizationIds().contains(authorization.getId()));
    }

    /**
     * Adds a user with a random id and returns that id, so callers can refer to the stored user.
     */
    private String addUser(long cardNumber) {
        User user = user(UUID.randomUUID().toString(), cardNumber);
        provisioning.addUser(translator.translateUser(user));
        return user.getId();
    }

    /**
     * Builds a user with exactly one PROX_RAW credential whose int value is the card number.
     */
    private static User user(String id, long cardNumber) {
        CredentialValue value = new CredentialValue();
        value.setIntValue(cardNumber);
        User user = new User();
        user.setId(id);
        user.getCredentials().add(new Credential(CredentialFormat.PROX_RAW, value));
        return user;
    }

    /**
     * The authorization gets a random id, one user, one access point and the ACCESS type. No
     * schedule is set here.
     */
    private static Authorization authorization(String userId, String door) {
        Authorization authorization = entity(new Authorization());
        authorization.getUserId().add(userId);
        authorization.getAccessPointId().add(door);
        authorization.getAuthorizationType().add(AuthorizationType.ACCESS);
        return authorization;
    }

    /**
     * Gives any external entity a random UUID id and returns the same object, so it can be built
     * and configured in one expression.
     */
    private static <T extends com.assaabloy.shared.dsr.model.external.Entity> T entity(T entity) {
        entity.setId(UUID.randomUUID().toString());
        return entity;
    }

    /**
     * Registers a simulator door from EAC_DOWNLOAD and confirms it. addAuthorization refuses
     * unconfirmed doors.
     */
    private String confirmedDoor(String serialNumber) {
        String id = doors.registerDoorUnlessKnown("Simulator", serialNumber, DoorOrigin.EAC_DOWNLOAD).getId();
        doors.confirmAccessPoint(id);
        return id;
    }

    /**
     * The simulated door keeps its authorizations in a map keyed by authorization id.
     */
    private boolean doorHolds(String door, String authorizationId) {
        return simulatedDoors.getSimulatedDoorByMiddlewareDoorId(door).getAuthorizations().containsKey(authorizationId);
    }
}
