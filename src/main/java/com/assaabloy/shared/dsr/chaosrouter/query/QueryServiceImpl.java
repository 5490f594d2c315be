/*
 * Answers read queries straight from the AccessControllerRepository's entity maps, copying map
 * values or keys into new lists so callers never hold the repository's own collections. The by-id
 * listings share one private helper that takes the repository map for the entity type.
 * findEntityIdsForAccessPoint collects the authorizations and access point modes linked to a door
 * and their schedules, then picks ids of the requested type, and the count method reuses it.
 */
package com.assaabloy.shared.dsr.chaosrouter.query;

import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.internal.schedule.DayException;
import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Queries on the store; a null or empty id list means all entities of the type, unknown ids are skipped. */
public class QueryServiceImpl implements QueryServiceInterface {

	/**
	 * Set only through setAccessControllerRepository; every query dereferences it, so it must be
	 * wired before the first call.
	 */
	private AccessControllerRepository accessControllerRepository;

	@Override
	public List<Authorization> listAuthorizations(List<String> authorizationIds) {
		return list(accessControllerRepository.getAuthorizationMap(), authorizationIds);
	}

	@Override
	public List<User> listUsers(List<String> userIds) {
		return list(accessControllerRepository.getUserMap(), userIds);
	}

	@Override
	public List<Schedule> listSchedules(List<String> scheduleIds) {
		return list(accessControllerRepository.getScheduleMap(), scheduleIds);
	}

	@Override
	public List<AccessPointMode> listAccessPointModes(List<String> accessPointModeIds) {
		return list(accessControllerRepository.getAccessPointModeMap(), accessPointModeIds);
	}

	@Override
	public List<DayPeriod> listDayPeriods(List<String> dayPeriodIds) {
		return list(accessControllerRepository.getDayPeriodMap(), dayPeriodIds);
	}

	@Override
	public List<DayException> listDayExceptions(List<String> dayExceptionIds) {
		return list(accessControllerRepository.getDayExceptionMap(), dayExceptionIds);
	}

	@Override
	public List<DayExceptionGroup> listDayExceptionGroups(List<String> dayExceptionGroupIds) {
		return list(accessControllerRepository.getDayExceptionGroupMap(), dayExceptionGroupIds);
	}

	@Override
	public List<Schedule> listAllSchedules() {
		// Returns the same entities as listSchedules(null), in the repository map's iteration
		// order.
		return new ArrayList<>(accessControllerRepository.getScheduleMap().values());
	}

	@Override
	public List<User> listAllUsers() {
		return new ArrayList<>(accessControllerRepository.getUserMap().values());
	}

	@Override
	public List<String> getUserIds() {
		// The id listings copy the repository map's key set, so their order follows that map.
		return new ArrayList<>(accessControllerRepository.getUserMap().keySet());
	}

	@Override
	public List<String> getAuthorizationIds() {
		return new ArrayList<>(accessControllerRepository.getAuthorizationMap().keySet());
	}

	@Override
	public List<String> getScheduleIds() {
		return new ArrayList<>(accessControllerRepository.getScheduleMap().keySet());
	}

	@Override
	public List<String> getDayPeriodIds() {
		return new ArrayList<>(accessControllerRepository.getDayPeriodMap().keySet());
	}

	@Override
	public List<String> getDayExceptionGroupIds() {
		return new ArrayList<>(accessControllerRepository.getDayExceptionGroupMap().keySet());
	}

	@Override
	public List<String> getDayExceptionIds() {
		return new ArrayList<>(accessControllerRepository.getDayExceptionMap().keySet());
	}

	@Override
	public List<String> getAccessPointModeIds() {
		return new ArrayList<>(accessControllerRepository.getAccessPointModeMap().keySet());
	}

	@Override
	public Long getEntityIdCountForAccessPoint(EntityType entityType, String accessPointId, boolean recursive) {
		// Counts the deduplicated ids, so a user reached through two authorizations adds 1, not 2.
		return (long) findEntityIdsForAccessPoint(entityType, accessPointId, recursive).size();
	}

	/**
	 * The ids of the entities of the type related to the access point: its authorizations and access point modes,
	 * their users and schedules, and with {@code recursive} also the schedules' day periods, day exception groups
	 * and their day exceptions.
	 */
	@Override
	public List<String> findEntityIdsForAccessPoint(EntityType entityType, String accessPointId, boolean recursive) {
		// A LinkedHashSet drops repeated ids while keeping first-seen order, which the returned
		// list preserves.
		Set<String> ids = new LinkedHashSet<>();
		List<Authorization> authorizations = accessControllerRepository.getAuthorizationsForDoor(accessPointId);
		List<AccessPointMode> modes = new ArrayList<>();
		Set<Schedule> schedules = new LinkedHashSet<>();
		// Modes are found by scanning every access point mode and keeping those whose moded door
		// ids contain this access point.
		for (AccessPointMode mode : accessControllerRepository.getAccessPointModeMap().values()) {
			if (mode.getModedDoorIds().contains(accessPointId)) {
				modes.add(mode);
				// Schedules come both from matching modes and from the door's authorizations;
				// repeated schedule ids collapse in the ids set.
				schedules.add(mode.getSchedule());
			}
		}
		for (Authorization authorization : authorizations) {
			schedules.add(authorization.getSchedule());
		}
		// Only the case for the requested type adds ids; any type without a case falls to default
		// and yields an empty list.
		switch (entityType) {
			case ACCESS_POINT:
				// Returns the given id even if no authorization or mode refers to it.
				ids.add(accessPointId);
				break;
			case AUTHORIZATION:
				authorizations.forEach(a -> ids.add(a.getId()));
				break;
			case ACCESS_POINT_MODE:
				modes.forEach(m -> ids.add(m.getId()));
				break;
			case USER:
				// Users are taken only from authorizations; access point modes contribute none.
				authorizations.forEach(a -> ids.addAll(a.getAuthorizedUserIds()));
				break;
			case SCHEDULE:
				schedules.forEach(s -> ids.add(s.getId()));
				break;
			case DAY_PERIOD:
				// Without recursive, day periods, day exception groups and day exceptions all
				// yield an empty list.
				if (recursive) {
					schedules.forEach(s -> s.getDayPeriods().forEach(d -> ids.add(d.getId())));
				}
				break;
			case DAY_EXCEPTION_GROUP:
				if (recursive) {
					schedules.forEach(s -> s.getDayExceptionGroups().forEach(g -> ids.add(g.getId())));
				}
				break;
			case DAY_EXCEPTION:
				if (recursive) {
					// Day exception ids are read from their groups' id lists; the day exception
					// entities themselves are not looked up.
					schedules.forEach(s -> s.getDayExceptionGroups().forEach(g -> ids.addAll(g.getDayExceptionIds())));
				}
				break;
			default:
				break;
		}
		return new ArrayList<>(ids);
	}

	public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
		this.accessControllerRepository = accessControllerRepository;
	}

	private static <T> List<T> list(Map<String, T> map, List<String> ids) {
		// Null or empty means all entities, so an empty filter never returns an empty list unless
		// the map is empty.
		if (ids == null || ids.isEmpty()) {
			return new ArrayList<>(map.values());
		}
		List<T> result = new ArrayList<>();
		// Keeps the request order and repeats: ids ["a","x","a"] with only "a" stored give [a, a],
		// and "x" is skipped.
		for (String id : ids) {
			T entity = map.get(id);
			if (entity != null) {
				result.add(entity);
			}
		}
		return result;
	}
}
