/*
 * Keeps the provisioning entities in memory, one concurrent map per entity type keyed by id, and
 * resolves ids to objects, throwing when an id is null or absent. Access points and their types
 * are not stored here; they are fetched through the DoorDAO and DoorEventInterface given to the
 * setters, which must be called before those look-ups or they fail with NullPointerException. The
 * by-user, by-door and out-of-synch queries scan a whole map and return new lists of the stored
 * objects. The map getters hand out the maps themselves, so a put or remove through them changes
 * what every look-up finds.
 */
package com.assaabloy.shared.dsr.dao;

import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.exception.UnknownValueException;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.DoorType;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.internal.schedule.DayException;
import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

// The in-memory store of the provisioning data, one map per entity type; the stored objects are handed out live.
public class AccessControllerRepository {

    /**
     * ConcurrentHashMap lets reads and writes run at once; the stream queries below iterate a
     * weakly consistent view, not a snapshot locked against updates.
     */
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Cardholder> cardholders = new ConcurrentHashMap<>();
    private final Map<String, Schedule> schedules = new ConcurrentHashMap<>();
    private final Map<String, DayPeriod> dayPeriods = new ConcurrentHashMap<>();
    private final Map<String, DayException> dayExceptions = new ConcurrentHashMap<>();
    private final Map<String, DayExceptionGroup> dayExceptionGroups = new ConcurrentHashMap<>();
    private final Map<String, Authorization> authorizations = new ConcurrentHashMap<>();
    private final Map<String, AccessPointMode> accessPointModes = new ConcurrentHashMap<>();

    private DoorDAO doorDAO;
    private DoorEventInterface doorEventInterface;

    public AccessControllerRepository() {
        // Seeds the schedules map with the built-in always-on schedule under its own id, so
        // getScheduleById resolves it without it ever being provisioned.
        schedules.put(Schedule.ALWAYS_ON.getId(), Schedule.ALWAYS_ON);
    }

    /**
     * DoorDAO returns null for a null or unknown id, so both cases end in UnknownIdentityException
     * of type ACCESS_POINT.
     */
    public Door getAccessPointById(String id) {
        Door door = doorDAO.getDoorById(id);
        if (door == null) {
            throw new UnknownIdentityException(EntityType.ACCESS_POINT, id);
        }
        return door;
    }

    /**
     * Scans every door type from DoorEventInterface, comparing doorTypeId with the given id; no
     * match throws UnknownValueException rather than UnknownIdentityException.
     */
    public DoorType getAccessPointTypeById(String id) {
        for (DoorType doorType : doorEventInterface.getAllDoorTypes()) {
            if (doorType.getDoorTypeId().equals(id)) {
                return doorType;
            }
        }
        throw new UnknownValueException(id, "Unknown access point type " + id);
    }

    public User getUserById(String id) {
        return get(users, id, EntityType.USER);
    }

    public Cardholder getCardholderById(String id) {
        return get(cardholders, id, EntityType.USER);
    }

    public Schedule getScheduleById(String id) {
        return get(schedules, id, EntityType.SCHEDULE);
    }

    public DayPeriod getDayPeriodById(String id) {
        return get(dayPeriods, id, EntityType.DAY_PERIOD);
    }

    public DayException getDayExceptionById(String id) {
        return get(dayExceptions, id, EntityType.DAY_EXCEPTION);
    }

    public DayExceptionGroup getDayExceptionGroupById(String id) {
        return get(dayExceptionGroups, id, EntityType.DAY_EXCEPTION_GROUP);
    }

    public Authorization getAuthorizationById(String id) {
        return get(authorizations, id, EntityType.AUTHORIZATION);
    }

    public AccessPointMode getAccessPointModeById(String id) {
        return get(accessPointModes, id, EntityType.ACCESS_POINT_MODE);
    }

    /**
     * Keeps each authorization whose authorized user ids contain the user's id; the result is a
     * fresh ArrayList, empty when nothing matches, holding the stored objects.
     */
    public List<Authorization> getAuthorizationsForUser(User user) {
        return authorizations.values().stream().filter(a -> a.getAuthorizedUserIds().contains(user.getId()))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * The same scan as for users, matching the door id against each authorization's authorized
     * door ids.
     */
    public List<Authorization> getAuthorizationsForDoor(String doorId) {
        return authorizations.values().stream().filter(a -> a.getAuthorizedDoorIds().contains(doorId))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Matches the door's id against each mode's moded door ids; the result is a new, possibly
     * empty list.
     */
    public List<AccessPointMode> getAccessPointModesForDoor(Door door) {
        return accessPointModes.values().stream().filter(m -> m.getModedDoorIds().contains(door.getId()))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * Copies the values at call time; changing the returned list leaves the map untouched, but its
     * elements are the stored cardholders.
     */
    public List<Cardholder> getAllCardholders() {
        return new ArrayList<>(cardholders.values());
    }

    /**
     * A cardholder counts as out of synch only when its synch status is non-null and begins with
     * "TO_BE_"; a null status or any other prefix is left out.
     */
    public List<Cardholder> getAllCardholderOutOfSynch() {
        return cardholders.values().stream()
                .filter(c -> c.getSynchStatus() != null && c.getSynchStatus().startsWith("TO_BE_"))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    // The live maps, for the provisioning and query services.

    public Map<String, User> getUserMap() {
        return users;
    }

    public Map<String, Cardholder> getCardholderMap() {
        return cardholders;
    }

    /**
     * Removing the always-on schedule through this map makes getScheduleById fail for its id until
     * the schedule is put back.
     */
    public Map<String, Schedule> getScheduleMap() {
        return schedules;
    }

    public Map<String, DayPeriod> getDayPeriodMap() {
        return dayPeriods;
    }

    public Map<String, DayException> getDayExceptionMap() {
        return dayExceptions;
    }

    public Map<String, DayExceptionGroup> getDayExceptionGroupMap() {
        return dayExceptionGroups;
    }

    public Map<String, Authorization> getAuthorizationMap() {
        return authorizations;
    }

    public Map<String, AccessPointMode> getAccessPointModeMap() {
        return accessPointModes;
    }

    /**
     * Required before getAccessPointById; the repository holds no doors of its own.
     */
    public void setDoorDAO(DoorDAO doorDAO) {
        this.doorDAO = doorDAO;
    }

    public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
        this.doorEventInterface = doorEventInterface;
    }

    /**
     * A null id short-circuits to null without touching the map, because ConcurrentHashMap.get
     * throws on a null key. Null and unknown ids both end in UnknownIdentityException, which
     * carries the given type and id.
     */
    private static <T> T get(Map<String, T> map, String id, EntityType entityType) {
        T entity = id == null ? null : map.get(id);
        if (entity == null) {
            throw new UnknownIdentityException(entityType, id);
        }
        return entity;
    }
}
