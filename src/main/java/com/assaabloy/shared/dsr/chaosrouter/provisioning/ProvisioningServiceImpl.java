/*
 * Data methods check ids and references against the repository's maps and write those maps. They
 * then hand the change to push, which runs one agent command per affected door and logs a door's
 * failure without stopping the rest. Most data methods are synchronized on the service, so each
 * check, write and push happens as one step for other callers. Schedules hold the stored day
 * period and day exception group instances, and authorizations and modes hold the stored schedule.
 * A modify of a part therefore changes it in place, and pushSchedule resends each schedule that
 * holds it. Bulk imports take a per-type semaphore before launch runs their Spring Batch job on
 * its own thread; status records live in memory, and moveBulkFile renames the import file when a
 * run ends.
 */
package com.assaabloy.shared.dsr.chaosrouter.provisioning;

import com.assaabloy.shared.dsr.chaosrouter.response.OrphanedEntities;
import com.assaabloy.shared.dsr.chaosrouter.sequencemaintainer.BulkImportSemaphore;
import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.exception.AccessPointsNotConfirmedException;
import com.assaabloy.shared.dsr.exception.BadParameterException;
import com.assaabloy.shared.dsr.exception.DuplicateIdentityException;
import com.assaabloy.shared.dsr.exception.InUseIdentityException;
import com.assaabloy.shared.dsr.exception.MissingEntitiesException;
import com.assaabloy.shared.dsr.exception.UnknownIdentitiesException;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.model.dto.AccessPointModeDto;
import com.assaabloy.shared.dsr.model.dto.AuthorizationDto;
import com.assaabloy.shared.dsr.model.dto.ScheduleDto;
import com.assaabloy.shared.dsr.model.dto.UserDto;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.BoardSerialNumberBitStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportFileStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportStatus;
import com.assaabloy.shared.dsr.model.internal.BulkImportType;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.ConfigItemType;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.ImportedAuthorization;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.internal.schedule.DayException;
import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.model.util.DsrUidGenerator;
import com.assaabloy.shared.dsr.modules.DoorAgent;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.modules.DoorModuleMapper;
import com.dsr.shared.msf.helper.MsfHelper;
import com.dsr.shared.msf.utils.MsfUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.activation.DataHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.http.HttpMethod;

/**
 * Keeps the provisioning data in the {@link AccessControllerRepository} by the provisioning rules and pushes each change
 * to the door agents of the confirmed doors concerned; also runs the bulk imports.
 */
public class ProvisioningServiceImpl implements ProvisioningServiceInterface, ApplicationContextAware {

	private static final Logger LOGGER = LogManager.getLogger(ProvisioningServiceImpl.class);
	/**
	 * Prefixes of the names moveBulkFile gives an import file after a run: the prefix, the run's
	 * status id, an underscore, then the type's file name.
	 */
	private static final String FAILED_PREFIX = "Failed_";
	private static final String COMPLETED_PREFIX = "Completed_";

	private AccessControllerRepository accessControllerRepository;
	private DoorEventInterface doorEventInterface;
	private DoorModuleMapper doorModuleMapper;
	private DataModelValidator dataModelValidator;
	private BulkImportSemaphore bulkImportSemaphore;
	private MsfHelper msfHelper;
	private ApplicationContext applicationContext;

	/**
	 * Status records of uploads and runs, by status id; they are held only in this map, so they do
	 * not outlive the service instance.
	 */
	private final Map<Long, BulkImportStatus> bulkImportStatuses = new ConcurrentHashMap<>();
	/**
	 * Status id of the run last launched for each type; moveBulkFile falls back to it when called
	 * with status id 0.
	 */
	private final Map<BulkImportType, Long> runningStatusIds = new ConcurrentHashMap<>();
	/**
	 * Highest status id handed out or seen; new records without an id get the next value.
	 */
	private final AtomicLong lastStatusId = new AtomicLong();

	// ---- users and cardholders

	@Override
	public synchronized void addUser(User user) {
		// A null id passes checkNew without a duplicate check.
		checkNew(accessControllerRepository.getUserMap(), user.getId(), EntityType.USER);
		accessControllerRepository.getUserMap().put(user.getId(), user);
	}

	@Override
	public synchronized void modifyUser(User user, UUID requestId) {
		// The stored user is the one kept and pushed; the given object only supplies values.
		User stored = accessControllerRepository.getUserById(user.getId());
		// Skipped when the caller passes the stored instance itself: clearing its flags and
		// credentials first would empty the very lists about to be copied back.
		if (stored != user) {
			stored.getUserFlags().clear();
			stored.getUserFlags().addAll(user.getUserFlags());
			stored.getCredentials().clear();
			stored.getCredentials().addAll(user.getCredentials());
			stored.setValidity(user.getValidity());
			stored.setCardholderId(user.getCardholderId());
			stored.setTimeToLiveInSeconds(user.getTimeToLiveInSeconds());
		}
		// Each door of each authorization that lists this user gets the updated user once, as
		// doorsOf merges the doors into a set.
		push(doorsOf(accessControllerRepository.getAuthorizationsForUser(stored)), agent -> agent.modifyUser(stored));
	}

	@Override
	public synchronized void removeUser(String userId) {
		User user = accessControllerRepository.getUserById(userId);
		// Refused while any authorization lists the user, and the exception names those
		// authorization ids; removeUserCascading edits the authorizations instead.
		checkNotInUse(EntityType.USER, userId, ids(accessControllerRepository.getAuthorizationsForUser(user), Authorization::getId));
		accessControllerRepository.getUserMap().remove(userId);
	}

	@Override
	public synchronized void removeUserCascading(String userId, UUID requestId) {
		User user = accessControllerRepository.getUserById(userId);
		for (Authorization authorization : accessControllerRepository.getAuthorizationsForUser(user)) {
			// A copy is built rather than changing the stored object, and it replaces the stored
			// authorization only when users remain.
			Authorization remaining = copyWithoutUsers(authorization, Collections.singleton(userId));
			push(authorization.getAuthorizedDoorIds(), agent -> agent.removeUser(userId));
			// Example: users [u1] with u1 removed leaves none, so the authorization is deleted and
			// its doors are told to drop it; users [u1, u2] leaves [u2], and the doors get the
			// modified authorization.
			if (remaining.getAuthorizedUserIds().isEmpty()) {
				accessControllerRepository.getAuthorizationMap().remove(authorization.getId());
				push(authorization.getAuthorizedDoorIds(), agent -> agent.removeAuthorization(authorization.getId()));
			} else {
				accessControllerRepository.getAuthorizationMap().put(remaining.getId(), remaining);
				push(remaining.getAuthorizedDoorIds(), agent -> agent.modifyAuthorization(toDto(remaining)));
			}
		}
		// The user leaves the map only after each of its authorizations has been handled.
		accessControllerRepository.getUserMap().remove(userId);
	}

	@Override
	public synchronized void addCardholder(Cardholder cardholder) {
		checkNew(accessControllerRepository.getCardholderMap(), cardholder.getId(), EntityType.USER);
		accessControllerRepository.getCardholderMap().put(cardholder.getId(), cardholder);
	}

	@Override
	public synchronized void modifyCardholder(Cardholder cardholder) {
		accessControllerRepository.getCardholderMap().put(cardholder.getId(), cardholder);
	}

	@Override
	public synchronized void removeCardholder(Cardholder cardholder) {
		accessControllerRepository.getCardholderMap().remove(cardholder.getId());
	}

	// ---- schedules, day periods, day exceptions and day exception groups

	@Override
	public synchronized void addSchedule(Schedule schedule) {
		// The schedule's day periods and day exception groups are swapped for the stored instances
		// first; an unknown part id throws, and nothing is stored.
		checkNew(accessControllerRepository.getScheduleMap(), schedule.getId(), EntityType.SCHEDULE);
		resolveScheduleParts(schedule, schedule);
		accessControllerRepository.getScheduleMap().put(schedule.getId(), schedule);
	}

	@Override
	public synchronized void modifySchedule(Schedule schedule, UUID requestId) {
		Schedule stored = accessControllerRepository.getScheduleById(schedule.getId());
		// The stored schedule keeps its identity and takes the parts named by the given one; no
		// other fields of the given schedule are copied here.
		resolveScheduleParts(schedule, stored);
		// Sends the changed schedule to each door whose authorizations or modes use it.
		pushSchedule(stored);
	}

	@Override
	public synchronized void removeScheduleById(String scheduleId) {
		// ALWAYS_ON is the fallback that storedSchedule gives authorizations and modes without a
		// schedule, so it cannot be removed.
		if (Schedule.ALWAYS_ON.getId().equals(scheduleId)) {
			throw new BadParameterException("The ALWAYS_ON schedule cannot be removed");
		}
		Schedule schedule = accessControllerRepository.getScheduleById(scheduleId);
		// Referrers are found by equals against each authorization's and mode's schedule, and
		// gathered into one list so the exception names all of them.
		List<String> referring = ids(authorizationsWith(a -> schedule.equals(a.getSchedule())), Authorization::getId);
		// ids returns an ArrayList, so adding to it here is allowed.
		referring.addAll(ids(modesWith(m -> schedule.equals(m.getSchedule())), AccessPointMode::getId));
		checkNotInUse(EntityType.SCHEDULE, scheduleId, referring);
		accessControllerRepository.getScheduleMap().remove(scheduleId);
	}

	@Override
	public synchronized void addDayPeriod(DayPeriod dayPeriod) {
		checkNew(accessControllerRepository.getDayPeriodMap(), dayPeriod.getId(), EntityType.DAY_PERIOD);
		accessControllerRepository.getDayPeriodMap().put(dayPeriod.getId(), dayPeriod);
	}

	@Override
	public synchronized void modifyDayPeriod(DayPeriod dayPeriod, UUID requestId) {
		DayPeriod stored = accessControllerRepository.getDayPeriodById(dayPeriod.getId());
		// Skipped when the given object is the stored one, since clearing its time periods would
		// first empty the source.
		if (stored != dayPeriod) {
			stored.setWeekDays(new ArrayList<>(dayPeriod.getWeekDays()));
			stored.getTimePeriods().clear();
			stored.getTimePeriods().addAll(dayPeriod.getTimePeriods());
		}
		// Only schedules holding this stored instance are resent; resolveScheduleParts stores the
		// instance itself in each schedule.
		schedulesWith(s -> s.getDayPeriods().contains(stored)).forEach(this::pushSchedule);
	}

	@Override
	public synchronized void removeDayPeriod(String dayPeriodId) {
		DayPeriod dayPeriod = accessControllerRepository.getDayPeriodById(dayPeriodId);
		// Refused while any stored schedule holds the day period; the exception lists those
		// schedule ids.
		checkNotInUse(EntityType.DAY_PERIOD, dayPeriodId,
				ids(schedulesWith(s -> s.getDayPeriods().contains(dayPeriod)), Schedule::getId));
		accessControllerRepository.getDayPeriodMap().remove(dayPeriodId);
	}

	@Override
	public synchronized void addDayException(DayException dayException) {
		checkNew(accessControllerRepository.getDayExceptionMap(), dayException.getId(), EntityType.DAY_EXCEPTION);
		accessControllerRepository.getDayExceptionMap().put(dayException.getId(), dayException);
	}

	@Override
	public synchronized void modifyDayException(DayException dayException, UUID requestId) {
		DayException stored = accessControllerRepository.getDayExceptionById(dayException.getId());
		if (stored != dayException) {
			stored.setLocalDate(dayException.getLocalDate());
			stored.setTimePeriods(new ArrayList<>(dayException.getTimePeriods()));
		}
		// A day exception reaches schedules only through groups: each group listing its id, then
		// each schedule holding that group, is resent, so a schedule holding two such groups is
		// pushed twice.
		for (DayExceptionGroup group : groupsWith(g -> g.getDayExceptionIds().contains(stored.getId()))) {
			schedulesWith(s -> s.getDayExceptionGroups().contains(group)).forEach(this::pushSchedule);
		}
	}

	@Override
	public synchronized void removeDayException(String dayExceptionId) {
		accessControllerRepository.getDayExceptionById(dayExceptionId);
		// Groups record day exceptions by id, so the check matches on the id string.
		checkNotInUse(EntityType.DAY_EXCEPTION, dayExceptionId,
				ids(groupsWith(g -> g.getDayExceptionIds().contains(dayExceptionId)), DayExceptionGroup::getId));
		accessControllerRepository.getDayExceptionMap().remove(dayExceptionId);
	}

	@Override
	public synchronized void addDayExceptionGroup(DayExceptionGroup dayExceptionGroup) {
		checkNew(accessControllerRepository.getDayExceptionGroupMap(), dayExceptionGroup.getId(), EntityType.DAY_EXCEPTION_GROUP);
		// A fresh group is stored instead of the given one, so it holds only the stored day
		// exceptions that resolveDayExceptions puts in.
		DayExceptionGroup stored = new DayExceptionGroup(dayExceptionGroup.getId());
		resolveDayExceptions(dayExceptionGroup, stored);
		accessControllerRepository.getDayExceptionGroupMap().put(stored.getId(), stored);
	}

	@Override
	public synchronized void modifyDayExceptionGroup(DayExceptionGroup dayExceptionGroup, UUID requestId) {
		// The stored group is refilled in place, so schedules holding it see the change without
		// being rewritten.
		DayExceptionGroup stored = accessControllerRepository.getDayExceptionGroupById(dayExceptionGroup.getId());
		resolveDayExceptions(dayExceptionGroup, stored);
		schedulesWith(s -> s.getDayExceptionGroups().contains(stored)).forEach(this::pushSchedule);
	}

	@Override
	public synchronized void removeDayExceptionGroup(String dayExceptionGroupId) {
		DayExceptionGroup group = accessControllerRepository.getDayExceptionGroupById(dayExceptionGroupId);
		checkNotInUse(EntityType.DAY_EXCEPTION_GROUP, dayExceptionGroupId,
				ids(schedulesWith(s -> s.getDayExceptionGroups().contains(group)), Schedule::getId));
		accessControllerRepository.getDayExceptionGroupMap().remove(dayExceptionGroupId);
	}

	// ---- authorizations

	@Override
	public synchronized void addAuthorization(Authorization authorization, UUID requestId) {
		// The order is duplicate check, resolve, store, then push, so a failed check throws before
		// the map or any door changes.
		checkNew(accessControllerRepository.getAuthorizationMap(), authorization.getId(), EntityType.AUTHORIZATION);
		// Swaps in the stored schedule, or ALWAYS_ON when none is set, and throws on unknown users
		// or on unknown or unconfirmed doors.
		resolveAuthorization(authorization);
		accessControllerRepository.getAuthorizationMap().put(authorization.getId(), authorization);
		push(authorization.getAuthorizedDoorIds(), agent -> agent.addAuthorization(toDto(authorization)));
		// The users are also added as MSF visitors for the authorization's doors.
		msfVisitors(authorization.getId(), authorization.getAuthorizedDoorIds(), authorization.getAuthorizedUserIds(), MsfUtils.OPERATIONS.ADD);
	}

	@Override
	public synchronized void modifyAuthorization(Authorization authorization, UUID requestId) {
		// Old doors are read before the put below replaces the stored authorization.
		Collection<String> oldDoors = accessControllerRepository.getAuthorizationById(authorization.getId()).getAuthorizedDoorIds();
		resolveAuthorization(authorization);
		accessControllerRepository.getAuthorizationMap().put(authorization.getId(), authorization);
		Collection<String> newDoors = authorization.getAuthorizedDoorIds();
		// Example: old doors {A, B} and new doors {B, C} give A a removal, C an addition and B a
		// modification.
		push(minus(oldDoors, newDoors), agent -> agent.removeAuthorization(authorization.getId()));
		push(minus(newDoors, oldDoors), agent -> agent.addAuthorization(toDto(authorization)));
		// newDoors minus (newDoors minus oldDoors) keeps the doors that are in both sets; in the
		// example above that is [B].
		push(minus(newDoors, minus(newDoors, oldDoors)), agent -> agent.modifyAuthorization(toDto(authorization)));
	}

	@Override
	public synchronized void removeAuthorizationById(String authorizationId, UUID requestId) {
		Authorization authorization = accessControllerRepository.getAuthorizationById(authorizationId);
		// The authorization is removed from the map first, then from its doors and from the MSF
		// visitors of those doors.
		accessControllerRepository.getAuthorizationMap().remove(authorizationId);
		push(authorization.getAuthorizedDoorIds(), agent -> agent.removeAuthorization(authorizationId));
		msfVisitors(authorizationId, authorization.getAuthorizedDoorIds(), authorization.getAuthorizedUserIds(), MsfUtils.OPERATIONS.DELETE);
	}

	@Override
	public synchronized void addUsersToAuthorization(List<String> userIds, String authorizationId, UUID requestId) {
		Authorization authorization = accessControllerRepository.getAuthorizationById(authorizationId);
		// Users are checked before any is added, so one unknown id leaves the authorization
		// unchanged.
		checkUsers(userIds);
		// The stored authorization is changed in place.
		userIds.forEach(authorization::addUser);
		push(authorization.getAuthorizedDoorIds(), agent -> agent.modifyAuthorization(toDto(authorization)));
		// Only the newly given user ids are sent as MSF visitors, not the ones already on the
		// authorization.
		msfVisitors(authorizationId, authorization.getAuthorizedDoorIds(), userIds, MsfUtils.OPERATIONS.ADD);
	}

	@Override
	public synchronized void removeUsersFromAuthorization(String authorizationId, UUID requestId, List<String> userIds) {
		// A copy without the given users replaces the stored authorization, and ids not on it are
		// ignored. The copy stays stored even with no users left, and deleteAllOrphanEntities
		// later counts it as an orphan.
		Authorization remaining = copyWithoutUsers(accessControllerRepository.getAuthorizationById(authorizationId), userIds);
		accessControllerRepository.getAuthorizationMap().put(authorizationId, remaining);
		push(remaining.getAuthorizedDoorIds(), agent -> agent.modifyAuthorization(toDto(remaining)));
		msfVisitors(authorizationId, remaining.getAuthorizedDoorIds(), userIds, MsfUtils.OPERATIONS.DELETE);
	}

	@Override
	public synchronized void addAccessPointsToAuthorization(List<String> accessPointIds, String authorizationId, UUID requestId) {
		Authorization authorization = accessControllerRepository.getAuthorizationById(authorizationId);
		checkDoors(accessPointIds);
		// Computed before addDoors so that only doors new to the authorization get an add; doors
		// it already had get no push. Example: current {A} and given [A, B] gives [B].
		Collection<String> added = minus(accessPointIds, authorization.getAuthorizedDoorIds());
		authorization.addDoors(accessPointIds);
		push(added, agent -> agent.addAuthorization(toDto(authorization)));
		msfVisitors(authorizationId, added, authorization.getAuthorizedUserIds(), MsfUtils.OPERATIONS.ADD);
	}

	@Override
	public synchronized void removeAccessPointsFromAuthorization(Authorization authorization, List<String> accessPointIds, UUID requestId) {
		// Only the id of the given authorization is used.
		Authorization stored = accessControllerRepository.getAuthorizationById(authorization.getId());
		// The stored doors that are among the given ids, in stored order. Example: stored {A, B,
		// C} and given [B, D]: the inner minus gives [A, C] and the outer gives [B]; D is ignored.
		Collection<String> removed = minus(stored.getAuthorizedDoorIds(), minus(stored.getAuthorizedDoorIds(), accessPointIds));
		removed.forEach(stored::removeDoor);
		push(removed, agent -> agent.removeAuthorization(stored.getId()));
		msfVisitors(stored.getId(), removed, stored.getAuthorizedUserIds(), MsfUtils.OPERATIONS.DELETE);
	}

	// ---- access point modes

	@Override
	public synchronized void addAccessPointMode(AccessPointMode accessPointMode, UUID requestId) {
		checkNew(accessControllerRepository.getAccessPointModeMap(), accessPointMode.getId(), EntityType.ACCESS_POINT_MODE);
		// A new mode object is built and stored; the given one is not kept.
		AccessPointMode mode = resolveAccessPointMode(accessPointMode);
		accessControllerRepository.getAccessPointModeMap().put(mode.getId(), mode);
		push(mode.getModedDoorIds(), agent -> agent.addAccessPointMode(toDto(mode), true));
	}

	@Override
	public synchronized void modifyAccessPointMode(AccessPointMode accessPointMode, UUID requestId) {
		// As in modifyAuthorization, old doors are read before the stored mode is replaced. Each
		// door then gets a removal, an addition or a modification, depending on whether it is only
		// in the old set, only in the new or in both.
		Collection<String> oldDoors = accessControllerRepository.getAccessPointModeById(accessPointMode.getId()).getModedDoorIds();
		AccessPointMode mode = resolveAccessPointMode(accessPointMode);
		accessControllerRepository.getAccessPointModeMap().put(mode.getId(), mode);
		Collection<String> newDoors = mode.getModedDoorIds();
		push(minus(oldDoors, newDoors), agent -> agent.removeAccessPointMode(mode.getId()));
		push(minus(newDoors, oldDoors), agent -> agent.addAccessPointMode(toDto(mode), true));
		push(minus(newDoors, minus(newDoors, oldDoors)), agent -> agent.modifyAccessPointMode(toDto(mode), true));
	}

	@Override
	public synchronized void removeAccessPointMode(String accessPointModeId, UUID requestId) {
		AccessPointMode mode = accessControllerRepository.getAccessPointModeById(accessPointModeId);
		accessControllerRepository.getAccessPointModeMap().remove(accessPointModeId);
		push(mode.getModedDoorIds(), agent -> agent.removeAccessPointMode(accessPointModeId));
	}

	// ---- maintenance

	@Override
	public synchronized void clearAll(UUID requestId) {
		// The agents of every confirmed door are cleared first, then the stored maps are emptied.
		push(doorEventInterface.listAllConfirmAccessPointIds(), agent -> agent.clearDoorProvisioningData(false));
		accessControllerRepository.getAuthorizationMap().clear();
		accessControllerRepository.getAccessPointModeMap().clear();
		accessControllerRepository.getUserMap().clear();
		// Every schedule except ALWAYS_ON is removed, so that fallback stays stored.
		accessControllerRepository.getScheduleMap().keySet().removeIf(id -> !Schedule.ALWAYS_ON.getId().equals(id));
		accessControllerRepository.getDayPeriodMap().clear();
		accessControllerRepository.getDayExceptionGroupMap().clear();
		accessControllerRepository.getDayExceptionMap().clear();
	}

	@Override
	public synchronized void reloadAccessPointProvisioningData(String accessPointId, boolean purgeCommandQueue, UUID requestId,
			Boolean bulkReload) {
		Door door = accessControllerRepository.getAccessPointById(accessPointId);
		// Gathers what the door needs: its authorizations and modes, the distinct schedules they
		// use and the distinct user ids they list.
		List<Authorization> authorizations = accessControllerRepository.getAuthorizationsForDoor(accessPointId);
		List<AccessPointMode> modes = accessControllerRepository.getAccessPointModesForDoor(door);
		// Insertion-ordered sets send each schedule and user once, even when several
		// authorizations share them.
		Set<Schedule> schedules = new LinkedHashSet<>();
		Set<String> userIds = new LinkedHashSet<>();
		authorizations.forEach(a -> {
			schedules.add(a.getSchedule());
			userIds.addAll(a.getAuthorizedUserIds());
		});
		modes.forEach(m -> schedules.add(m.getSchedule()));
		// Schedules and users are sent before the authorizations that refer to them; if one step
		// throws, the rest of this block is skipped and push logs the failure.
		push(Collections.singleton(accessPointId), agent -> {
			agent.clearDoorProvisioningData(false);
			schedules.forEach(agent::addSchedule);
			// User ids no longer in the map are skipped.
			userIds.stream().map(accessControllerRepository.getUserMap()::get).filter(u -> u != null).forEach(agent::addUser);
			authorizations.forEach(a -> agent.addAuthorization(toDto(a)));
		});
		// Modes go in a push of their own, so they are still sent when the first block fails.
		push(Collections.singleton(accessPointId), agent -> modes.forEach(m -> agent.addAccessPointMode(toDto(m), true)));
	}

	@Override
	public synchronized List<String> removeAllAuthorizationsFromAccessPoint(String accessPointId, UUID requestId) {
		List<String> removed = new ArrayList<>();
		Set<String> userIds = new LinkedHashSet<>();
		for (Authorization authorization : accessControllerRepository.getAuthorizationsForDoor(accessPointId)) {
			// The door is removed from every authorization that has it, and the ids of all of them
			// are returned, whether or not the authorization is then deleted.
			authorization.removeDoor(accessPointId);
			removed.add(authorization.getId());
			userIds.addAll(authorization.getAuthorizedUserIds());
			// An authorization left with no door is removed from the map; one that still has doors
			// stays, with its users.
			if (authorization.getAuthorizedDoorIds().isEmpty()) {
				accessControllerRepository.getAuthorizationMap().remove(authorization.getId());
			}
		}
		// the users of these authorizations that are left without any authorization are orphaned cards
		userIds.removeIf(id -> !authorizationsWith(a -> a.getAuthorizedUserIds().contains(id)).isEmpty());
		// Example: an authorization X that had only this door is deleted, so its user u1, listed
		// nowhere else, is removed here. A user also listed on an authorization that still has
		// doors stays.
		userIds.forEach(accessControllerRepository.getUserMap()::remove);
		// The door is told of the removed authorizations first, then of the removed users.
		push(Collections.singleton(accessPointId), agent -> {
			removed.forEach(agent::removeAuthorization);
			userIds.forEach(agent::removeUser);
		});
		return removed;
	}

	@Override
	public synchronized List<OrphanedEntities> deleteAllOrphanEntities(UUID requestId) {
		List<OrphanedEntities> report = new ArrayList<>();
		// Agents are told before the maps change. An authorization with no doors pushes nothing,
		// so only those with doors but no users reach any agent.
		for (Authorization authorization : authorizationsWith(a -> a.getAuthorizedDoorIds().isEmpty() || a.getAuthorizedUserIds().isEmpty())) {
			push(authorization.getAuthorizedDoorIds(), agent -> agent.removeAuthorization(authorization.getId()));
		}
		// Order matters: each later predicate reads maps that earlier calls already pruned, so one
		// call cascades. Example: an authorization with no users is removed, then a schedule used
		// only by it, then a day period held only by that schedule.
		removeOrphans(accessControllerRepository.getAuthorizationMap(),
				a -> a.getAuthorizedDoorIds().isEmpty() || a.getAuthorizedUserIds().isEmpty(), EntityType.AUTHORIZATION, report);
		removeOrphans(accessControllerRepository.getAccessPointModeMap(), m -> m.getModedDoorIds().isEmpty(),
				EntityType.ACCESS_POINT_MODE, report);
		removeOrphans(accessControllerRepository.getUserMap(),
				u -> authorizationsWith(a -> a.getAuthorizedUserIds().contains(u.getId())).isEmpty(), EntityType.USER, report);
		// ALWAYS_ON is excluded by identity, so it stays even when unused.
		removeOrphans(accessControllerRepository.getScheduleMap(), s -> s != Schedule.ALWAYS_ON
				&& authorizationsWith(a -> s.equals(a.getSchedule())).isEmpty() && modesWith(m -> s.equals(m.getSchedule())).isEmpty(),
				EntityType.SCHEDULE, report);
		removeOrphans(accessControllerRepository.getDayPeriodMap(),
				d -> schedulesWith(s -> s.getDayPeriods().contains(d)).isEmpty(), EntityType.DAY_PERIOD, report);
		removeOrphans(accessControllerRepository.getDayExceptionGroupMap(),
				g -> schedulesWith(s -> s.getDayExceptionGroups().contains(g)).isEmpty(), EntityType.DAY_EXCEPTION_GROUP, report);
		removeOrphans(accessControllerRepository.getDayExceptionMap(),
				e -> groupsWith(g -> g.getDayExceptionIds().contains(e.getId())).isEmpty(), EntityType.DAY_EXCEPTION, report);
		// The report holds one entry for each entity type that lost at least one entity, in the
		// order above.
		return report;
	}

	@Override
	public synchronized void clearAccessPointData(String accessPointId) {
		push(Collections.singleton(accessPointId), agent -> agent.clearDoorProvisioningData(true));
	}

	/**
	 * Not synchronized itself; the reload it may call is.
	 */
	@Override
	public void changeSerialNumber(Door door, String newSerialNumber, List<BoardSerialNumberBitStatus> actionsToBePerformed) {
		LOGGER.info("Serial number of access point " + door.getId() + " changes to " + newSerialNumber + ": " + actionsToBePerformed);
		// Other actions are only logged.
		if (actionsToBePerformed.contains(BoardSerialNumberBitStatus.REPLACE_SERIAL_NUMBER)) {
			// a new board: it gets all of the door's provisioning data
			reloadAccessPointProvisioningData(door.getId(), true, DsrUidGenerator.NO_UUID, Boolean.FALSE);
		}
	}

	@Override
	public void reInitializeConfirmedLockConfigurations(String doorType, List<String> customFilterAccessPointIds,
			boolean syncForLockHavingCustomFiltersOnly, List<Integer> updatedConfigItemCodeList, ConfigItemType configItemType) {
		// Each matching door is reloaded in its own synchronized call, so other changes can run
		// between two doors.
		for (Door door : doorEventInterface.listAccessPointByDoorType(doorType)) {
			// Only confirmed doors are reloaded; when the custom-filter flag is set, only those in
			// the given list, and a null list then matches none.
			if (door.isConfirmed() && (!syncForLockHavingCustomFiltersOnly
					|| (customFilterAccessPointIds != null && customFilterAccessPointIds.contains(door.getId())))) {
				reloadAccessPointProvisioningData(door.getId(), false, DsrUidGenerator.NO_UUID, Boolean.TRUE);
			}
		}
	}

	@Override
	public synchronized void removeAllProvisioningAndLookupAllDoors() {
		push(doorEventInterface.listAllConfirmAccessPointIds(), agent -> agent.clearDoorProvisioningData(false));
		// Authorizations and modes are kept but lose all their doors, which makes them orphans for
		// deleteAllOrphanEntities.
		accessControllerRepository.getAuthorizationMap().values().forEach(a -> a.setDoors(new LinkedHashSet<>()));
		accessControllerRepository.getAccessPointModeMap().values().forEach(m -> m.getModedDoorIds().forEach(m::removeDoor));
	}

	@Override
	public synchronized void removeAllAccessPoint() {
		// Both methods are synchronized on this service; the nested call works because the lock is
		// reentrant.
		removeAllProvisioningAndLookupAllDoors();
		doorEventInterface.listAccessPoints().forEach(door -> doorEventInterface.unregisterDoor(door.getId()));
	}

	// ---- MSF, OTP and Accentra settings (through the MSF bridge)

	@Override
	public Map<String, Object> processOTPConfiguration(Map<String, Object> otpConfiguration, HttpMethod httpMethod) {
		// The MSF, OTP and Accentra methods pass straight to the MSF helper and do not take this
		// service's lock.
		return msfHelper.processOTPConfiguration(otpConfiguration, httpMethod);
	}

	@Override
	public void regulateMSFAuditTrails(boolean flag) {
		msfHelper.regulateMSFAuditTrails(flag);
	}

	@Override
	public Map<String, String> getAccentraCredentials() {
		return msfHelper.getAccentraCredentials();
	}

	@Override
	public void saveAccentraCredentials(Map<String, String> credentials) {
		msfHelper.saveAccentraCredentials(credentials);
	}

	@Override
	public Map<String, String> checkDsrMsfBridgeStatus() {
		return msfHelper.checkDsrMsfBridgeStatus();
	}

	// ---- bulk import

	@Override
	public boolean uploadBulkProvisioningDataFile(DataHandler fileData, BulkImportType bulkImportType) {
		// At most one import per type runs at a time; a refused upload leaves any file already in
		// place untouched.
		if (!bulkImportSemaphore.tryAcquire(bulkImportType)) {
			LOGGER.warn("A bulk import of " + bulkImportType + " is already in progress");
			return false;
		}
		// Each type has one fixed import file name, so a new upload replaces the previous file.
		File file = new File(dataModelValidator.getBulkImportDirectory(), bulkImportType.getFileName());
		try (InputStream in = fileData.getInputStream()) {
			Files.createDirectories(file.getParentFile().toPath());
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			LOGGER.error("Could not save the bulk import file " + file, e);
			// The type is released on a save failure, because no job will run to release it.
			bulkImportSemaphore.release(bulkImportType);
			return false;
		}
		BulkImportStatus status = new BulkImportStatus();
		status.setFileName(file.getName());
		status.setImportType(bulkImportType);
		status.setStatus(BulkImportFileStatus.BULK_IMPORT_WAIT);
		status.setUploadTime(new Date());
		// updateBulkImportStatus stores this record and returns the stored one, which launch marks
		// as started; the semaphore stays held until the job thread releases it.
		launch(updateBulkImportStatus(status, false, false), bulkImportType);
		return true;
	}

	@Override
	public void processBulkProvisioningDataFile(BulkImportStatus bulkImportStatus, BulkImportType bulkImportType) {
		// The given record is stored or merged first, so a refused run still leaves a record
		// marked failed with its reason.
		BulkImportStatus status = updateBulkImportStatus(bulkImportStatus, false, false);
		if (!bulkImportSemaphore.tryAcquire(bulkImportType)) {
			status.setStatus(BulkImportFileStatus.BULK_IMPORT_FAILED);
			status.setReason("A bulk import of " + bulkImportType + " is already in progress");
			return;
		}
		launch(status, bulkImportType);
	}

	/**
	 * Starts the import job of the type (the caller holds the type in the semaphore) and releases the type when the job
	 * ends. The job is launched from a thread of its own, as the caller may be a step of another import's job.
	 */
	private void launch(BulkImportStatus status, BulkImportType bulkImportType) {
		// The record is marked started on the caller's thread, before the job runs.
		status.setStatus(BulkImportFileStatus.BULK_IMPORT_STARTED);
		status.setProcessingStartTime(new Date());
		// Remembered per type so that moveBulkFile called with status id 0 can find this run's
		// record.
		runningStatusIds.put(bulkImportType, status.getStatusId());
		Thread runner = new Thread(() -> {
			try {
				// The job bean is looked up as the type's name plus _IMPORT, and the launcher as
				// the bean named bulkJobLauncher.
				Job job = applicationContext.getBean(bulkImportType.name() + "_IMPORT", Job.class);
				// runTime makes each launch's parameters differ, so Spring Batch starts a new job
				// instance even for the same type and status id.
				JobExecution execution = applicationContext.getBean("bulkJobLauncher", JobLauncher.class).run(job,
						new JobParametersBuilder().addString("bulkImportType", bulkImportType.name())
								.addLong("dbStatusId", status.getStatusId()).addLong("runTime", System.nanoTime()).toJobParameters());
				// Polls every 200 ms until the execution stops, so the semaphore stays held for
				// the whole job.
				while (execution.getStatus().isRunning()) {
					Thread.sleep(200);
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag; the type is still released below.
				Thread.currentThread().interrupt();
			} catch (Exception e) {
				LOGGER.error("Could not run the bulk import of " + bulkImportType, e);
				status.setStatus(BulkImportFileStatus.BULK_IMPORT_FAILED);
				status.setReason(e.getMessage());
			} finally {
				// Releases the type on every outcome, including a failed bean lookup or launch.
				bulkImportSemaphore.release(bulkImportType);
			}
		}, "bulk-import-" + bulkImportType);
		// A daemon thread does not keep the JVM alive.
		runner.setDaemon(true);
		runner.start();
	}

	/**
	 * Stores a new status record (id 0 or unknown), or updates the stored one: with {@code updateCountOnly} the count is
	 * added to the stored count; with {@code retry} the retry count goes up and the previous run's results are reset;
	 * otherwise the given non-null values replace the stored ones.
	 */
	@Override
	public synchronized BulkImportStatus updateBulkImportStatus(BulkImportStatus bulkImportStatus, boolean retry, boolean updateCountOnly) {
		// Records are kept by id, and every path returns the stored object, not the given one.
		BulkImportStatus stored = bulkImportStatuses.get(bulkImportStatus.getStatusId());
		if (stored == null) {
			stored = new BulkImportStatus();
			// A given non-zero id is kept; otherwise the next counter value is taken.
			long id = bulkImportStatus.getStatusId() != 0 ? bulkImportStatus.getStatusId() : lastStatusId.incrementAndGet();
			// Keeps the counter at the highest id seen, so later generated ids start above it.
			// Example: counter 3 and given id 7: the record is stored as 7, the counter becomes 7
			// and the next new record gets 8.
			lastStatusId.accumulateAndGet(id, Math::max);
			stored.setStatusId(id);
			bulkImportStatuses.put(id, stored);
		} else if (stored == bulkImportStatus) {
			// When the caller passes the stored record itself, nothing is merged: a count update
			// would double the count, and a retry would clear fields it then has no source for.
			return stored;
		}
		if (updateCountOnly) {
			// A missing count counts as 0. Example: stored 100 and given 50 gives 150; stored null
			// and given 50 gives 50.
			long count = stored.getCount() == null ? 0 : stored.getCount();
			stored.setCount(count + (bulkImportStatus.getCount() == null ? 0 : bulkImportStatus.getCount()));
			return stored;
		}
		// A retry clears the previous run's reason, count and times before the given values are
		// copied over them.
		if (retry) {
			stored.setRetryCount(stored.getRetryCount() + 1);
			stored.setReason(null);
			stored.setCount(null);
			stored.setProcessingStartTime(null);
			stored.setProcessingEndTime(null);
		}
		// Null fields of the given record leave the stored values as they are.
		copyNonNull(bulkImportStatus, stored);
		return stored;
	}

	@Override
	public boolean isBulkImportAlreadyInProgress(BulkImportType bulkImportType) {
		return bulkImportSemaphore.isBulkImportAlreadyInProgress(bulkImportType);
	}

	/**
	 * Moves bulk files: {@code fromFileName} makes the file {@code fileName} the import file of the type; {@code restore}
	 * makes the failed file of run {@code statusId} the import file again; otherwise the import file of the ended run
	 * ({@code statusId}, or the running one when 0) is set COMPLETED and moved to Completed_&lt;id&gt;_&lt;name&gt;, or set
	 * FAILED and moved to Failed_&lt;id&gt;_&lt;name&gt;. Returns whether the file was moved.
	 */
	@Override
	public boolean moveBulkFile(BulkImportType bulkImportType, boolean success, boolean restore, long statusId,
			boolean fromFileName, String fileName) {
		File directory = new File(dataModelValidator.getBulkImportDirectory());
		File importFile = new File(directory, bulkImportType.getFileName());
		// The rename is tried only when no import file exists, so an import file waiting for its
		// run is not overwritten.
		if (fromFileName) {
			return !importFile.exists() && new File(directory, fileName).renameTo(importFile);
		}
		// Renames Failed_ followed by the status id, an underscore and the type's file name back
		// to the import file, again only when no import file exists.
		if (restore) {
			return !importFile.exists()
					&& new File(directory, FAILED_PREFIX + statusId + "_" + bulkImportType.getFileName()).renameTo(importFile);
		}
		// With status id 0 the type's running id is used, and 0 again when no run of the type was
		// launched.
		long id = statusId != 0 ? statusId : runningStatusIds.getOrDefault(bulkImportType, 0L);
		BulkImportStatus status = bulkImportStatuses.get(id);
		// A status id with no record only moves the file.
		if (status != null) {
			status.setStatus(success ? BulkImportFileStatus.BULK_IMPORT_COMPLETED : BulkImportFileStatus.BULK_IMPORT_FAILED);
			status.setProcessingEndTime(new Date());
		}
		String prefix = success ? COMPLETED_PREFIX : FAILED_PREFIX;
		// Example: success with id 5 renames the import file to Completed_5_ followed by the
		// type's file name; renameTo returns false when, for instance, the import file is absent.
		return importFile.renameTo(new File(directory, prefix + id + "_" + bulkImportType.getFileName()));
	}

	@Override
	public void removingPreviousFailedFiles(File[] failedFiles) {
		// A null array, as File.listFiles gives for a path that is not a directory, is ignored.
		if (failedFiles != null) {
			for (File file : failedFiles) {
				// A file that cannot be deleted is logged, and the remaining files are still
				// tried.
				if (!file.delete()) {
					LOGGER.warn("Could not remove the failed bulk file " + file);
				}
			}
		}
	}

	@Override
	public synchronized void removeAllUser() {
		// Only the stored map is emptied; no agent is told, unlike in removeAllAuthorization.
		accessControllerRepository.getUserMap().clear();
	}

	@Override
	public synchronized void removeAllSchedule() {
		// As in clearAll, ALWAYS_ON is kept.
		accessControllerRepository.getScheduleMap().keySet().removeIf(id -> !Schedule.ALWAYS_ON.getId().equals(id));
	}

	@Override
	public synchronized void removeAllDayPeriod() {
		accessControllerRepository.getDayPeriodMap().clear();
	}

	@Override
	public synchronized void removeAllDayException() {
		accessControllerRepository.getDayExceptionMap().clear();
	}

	@Override
	public synchronized void removeAllDayExceptionGroup() {
		accessControllerRepository.getDayExceptionGroupMap().clear();
	}

	@Override
	public synchronized void removeAllAuthorization() {
		// Each authorization's doors are told to drop it before the map is emptied.
		for (Authorization authorization : accessControllerRepository.getAuthorizationMap().values()) {
			push(authorization.getAuthorizedDoorIds(), agent -> agent.removeAuthorization(authorization.getId()));
		}
		accessControllerRepository.getAuthorizationMap().clear();
	}

	@Override
	public synchronized void bulkAddUser(List<User> users) {
		// There is no duplicate check: a user whose id is already stored or repeated in the list
		// replaces the earlier one.
		users.forEach(u -> accessControllerRepository.getUserMap().put(u.getId(), u));
	}

	@Override
	public synchronized void bulkAddSchedule(List<Schedule> schedules) {
		for (Schedule schedule : schedules) {
			// The ALWAYS_ON instance itself is skipped by identity, so the stored fallback is not
			// replaced.
			if (schedule != Schedule.ALWAYS_ON) {
				resolveScheduleParts(schedule, schedule);
				// The schedule's day periods and day exception groups must already be stored; a
				// schedule with an unknown part throws, leaving the schedules before it stored.
				accessControllerRepository.getScheduleMap().put(schedule.getId(), schedule);
			}
		}
	}

	@Override
	public synchronized void bulkAddDayPeriod(List<DayPeriod> dayPeriods) {
		// Existing ids are replaced without a check.
		dayPeriods.forEach(d -> accessControllerRepository.getDayPeriodMap().put(d.getId(), d));
	}

	@Override
	public synchronized void bulkAddDayException(List<DayException> dayExceptions) {
		dayExceptions.forEach(d -> accessControllerRepository.getDayExceptionMap().put(d.getId(), d));
	}

	@Override
	public synchronized void bulkAddDayExceptionGroup(List<DayExceptionGroup> dayExceptionGroups) {
		for (DayExceptionGroup group : dayExceptionGroups) {
			// As in addDayExceptionGroup, a fresh group holding the stored day exceptions is
			// stored; an unknown id throws, leaving earlier groups stored.
			DayExceptionGroup stored = new DayExceptionGroup(group.getId());
			resolveDayExceptions(group, stored);
			accessControllerRepository.getDayExceptionGroupMap().put(stored.getId(), stored);
		}
	}

	@Override
	public synchronized void bulkAddAuthorization(Map<String, ImportedAuthorization> authorizationMap, Set<String> authorizationIds,
			long statusId) {
		List<String> missing = new ArrayList<>();
		// The first pass only checks: every unknown schedule id and user id is gathered, so the
		// exception lists them all and no authorization is stored when any is missing.
		for (String id : authorizationIds) {
			ImportedAuthorization imported = authorizationMap.get(id);
			if (!accessControllerRepository.getScheduleMap().containsKey(imported.getScheduleId())) {
				missing.add(imported.getScheduleId());
			}
			missing.addAll(minus(imported.getUserIds(), accessControllerRepository.getUserMap().keySet()));
		}
		if (!missing.isEmpty()) {
			throw new MissingEntitiesException("Unknown schedules or users in the imported authorizations: " + missing);
		}
		for (String id : authorizationIds) {
			ImportedAuthorization imported = authorizationMap.get(id);
			// The second pass builds each authorization from the stored schedule and the imported
			// use count, types, doors and users, replacing any stored entry with the same id.
			Authorization authorization = new Authorization(id, accessControllerRepository.getScheduleMap().get(imported.getScheduleId()));
			authorization.setUseCount(imported.getUseCount());
			imported.getAuthorizationTypes().forEach(authorization::addAuthorizationType);
			authorization.addDoors(imported.getDoorIds());
			imported.getUserIds().forEach(authorization::addUser);
			accessControllerRepository.getAuthorizationMap().put(id, authorization);
		}
		BulkImportStatus status = new BulkImportStatus();
		status.setStatusId(statusId);
		status.setImportType(BulkImportType.AUTHORIZATIONS);
		// The batch size is added to the run's count, because updateCountOnly sums. Example: two
		// batches of 500 under one status id give 1000.
		status.setCount((long) authorizationIds.size());
		updateBulkImportStatus(status, false, true);
	}

	@Override
	public void loadBulkProvisioningData(List<ImportedAuthorization> authorizations, Set<String> accessPointIds,
			Map<String, UserDto> userIdUserDtoMap, Map<String, ScheduleDto> scheduleIdScheduleDtoMap) {
		// Not synchronized; each door gets one push, in which every imported authorization listing
		// that door is sent.
		for (String accessPointId : accessPointIds) {
			push(Collections.singleton(accessPointId), agent -> {
				for (ImportedAuthorization imported : authorizations) {
					if (imported.getDoorIds().contains(accessPointId)) {
						AuthorizationDto dto = new AuthorizationDto(imported.getId());
						// The DTO carries the stored authorization (null when the id is not in the
						// map), the schedule DTO from the given map and the given user DTOs;
						// unknown user ids are skipped.
						dto.setAuthorization(accessControllerRepository.getAuthorizationMap().get(imported.getId()));
						dto.setSchedule(scheduleIdScheduleDtoMap.get(imported.getScheduleId()));
						imported.getUserIds().stream().map(userIdUserDtoMap::get).filter(u -> u != null).forEach(dto.getUsers()::add);
						agent.addAuthorization(dto);
					}
				}
			});
		}
	}

	/** Runs the command on the agent of each door that has one (confirmed simulated doors); a door's failure is logged. */
	private void push(Collection<String> doorIds, Consumer<DoorAgent> command) {
		// Copied into an insertion-ordered set, so each door gets the command once even when
		// listed twice, and the loop reads the copy, not the caller's collection.
		for (String doorId : new LinkedHashSet<>(doorIds)) {
			try {
				// Doors without an agent are skipped without a log entry.
				DoorAgent agent = doorModuleMapper.getDoorAgent(doorId);
				if (agent != null) {
					command.accept(agent);
				}
			} catch (UnsupportedOperationException e) {
				LOGGER.info("Access point " + doorId + " does not support this: " + e.getMessage());
			} catch (RuntimeException e) {
				LOGGER.warn("Could not push provisioning data to access point " + doorId, e);
			}
		}
	}

	private void pushSchedule(Schedule schedule) {
		// The doors of the authorizations and of the modes that use the schedule are merged, so
		// each door gets the schedule once.
		Set<String> doors = new LinkedHashSet<>(doorsOf(authorizationsWith(a -> schedule.equals(a.getSchedule()))));
		modesWith(m -> schedule.equals(m.getSchedule())).forEach(m -> doors.addAll(m.getModedDoorIds()));
		push(doors, agent -> agent.modifySchedule(schedule));
	}

	private AuthorizationDto toDto(Authorization authorization) {
		AuthorizationDto dto = new AuthorizationDto(authorization.getId());
		dto.setAuthorization(authorization);
		ScheduleDto schedule = new ScheduleDto(authorization.getSchedule().getId());
		schedule.setSchedule(authorization.getSchedule());
		dto.setSchedule(schedule);
		// Users are looked up by id; ids with no stored user are left out of the DTO.
		for (String userId : authorization.getAuthorizedUserIds()) {
			User user = accessControllerRepository.getUserMap().get(userId);
			if (user != null) {
				UserDto userDto = new UserDto(userId);
				userDto.setUser(user);
				dto.getUsers().add(userDto);
			}
		}
		return dto;
	}

	private static AccessPointModeDto toDto(AccessPointMode accessPointMode) {
		AccessPointModeDto dto = new AccessPointModeDto(accessPointMode.getId());
		dto.setAccessPointMode(accessPointMode);
		return dto;
	}

	/** Replaces the day periods and day exception groups of the target by the stored ones of the source's ids. */
	private void resolveScheduleParts(Schedule source, Schedule target) {
		List<DayPeriod> dayPeriods = new ArrayList<>();
		List<DayExceptionGroup> groups = new ArrayList<>();
		List<String> missing = new ArrayList<>();
		for (DayPeriod dayPeriod : source.getDayPeriods()) {
			// Parts without an id are dropped; parts with an unknown id are gathered so the
			// exception lists all of them.
			if (dayPeriod.getId() != null) {
				DayPeriod stored = accessControllerRepository.getDayPeriodMap().get(dayPeriod.getId());
				if (stored == null) {
					missing.add(dayPeriod.getId());
				} else {
					dayPeriods.add(stored);
				}
			}
		}
		for (DayExceptionGroup group : source.getDayExceptionGroups()) {
			if (group.getId() != null) {
				DayExceptionGroup stored = accessControllerRepository.getDayExceptionGroupMap().get(group.getId());
				if (stored == null) {
					missing.add(group.getId());
				} else {
					groups.add(stored);
				}
			}
		}
		// Throws before touching the target, so a failed resolve leaves the schedule as it was.
		if (!missing.isEmpty()) {
			throw new MissingEntitiesException("Unknown day periods or day exception groups in schedule " + source.getId() + ": " + missing);
		}
		// The target is cleared only after the new lists are built, which keeps this correct when
		// source and target are the same schedule, as in addSchedule.
		target.getDayPeriods().clear();
		target.getDayPeriods().addAll(dayPeriods);
		target.getDayExceptionGroups().clear();
		target.getDayExceptionGroups().addAll(groups);
	}

	/** Makes the target group hold the stored day exceptions of the source group's ids. */
	private void resolveDayExceptions(DayExceptionGroup source, DayExceptionGroup target) {
		// Copied first because source and target may be the same stored group, and the next steps
		// empty the target.
		List<String> ids = new ArrayList<>(source.getDayExceptionIds());
		// All ids are checked before the target changes, so an unknown id leaves it as it was.
		List<String> missing = minus(ids, accessControllerRepository.getDayExceptionMap().keySet());
		if (!missing.isEmpty()) {
			throw new MissingEntitiesException("Unknown day exceptions in day exception group " + source.getId() + ": " + missing);
		}
		target.getDayExceptionIds().forEach(id -> target.removeDayException(new DayException(id)));
		ids.forEach(id -> target.addDayException(accessControllerRepository.getDayExceptionMap().get(id)));
	}

	/** Replaces the authorization's schedule by the stored one and checks its users and doors. */
	private void resolveAuthorization(Authorization authorization) {
		// The schedule is swapped on the given object before users and doors are checked, so a
		// failed check still leaves that swap on it, though nothing is stored.
		authorization.setSchedule(storedSchedule(authorization.getSchedule()));
		checkUsers(authorization.getAuthorizedUserIds());
		checkDoors(authorization.getAuthorizedDoorIds());
	}

	private AccessPointMode resolveAccessPointMode(AccessPointMode accessPointMode) {
		AccessPointMode mode = new AccessPointMode(accessPointMode.getId(), storedSchedule(accessPointMode.getSchedule()),
				accessPointMode.getAccessPointModeType());
		// Doors are checked before the new mode gets them; the given mode object is not changed.
		checkDoors(accessPointMode.getModedDoorIds());
		mode.addDoors(accessPointMode.getModedDoorIds());
		return mode;
	}

	private Schedule storedSchedule(Schedule schedule) {
		// A missing schedule means ALWAYS_ON.
		return schedule == null ? Schedule.ALWAYS_ON : accessControllerRepository.getScheduleById(schedule.getId());
	}

	private void checkUsers(Collection<String> userIds) {
		// Every unknown id is gathered so the exception names all of them.
		List<String> unknown = minus(userIds, accessControllerRepository.getUserMap().keySet());
		if (!unknown.isEmpty()) {
			throw new UnknownIdentitiesException(EntityType.USER, unknown);
		}
	}

	/** Every door must be known and confirmed. */
	private void checkDoors(Collection<String> doorIds) {
		List<String> unknown = new ArrayList<>();
		List<String> unconfirmed = new ArrayList<>();
		// Each door is looked up in turn; an UnknownIdentityException from the lookup becomes an
		// entry in the unknown list.
		for (String doorId : doorIds) {
			try {
				if (!accessControllerRepository.getAccessPointById(doorId).isConfirmed()) {
					unconfirmed.add(doorId);
				}
			} catch (UnknownIdentityException e) {
				unknown.add(doorId);
			}
		}
		// Unknown doors are reported ahead of unconfirmed ones. Example: A unknown and B
		// unconfirmed throws for [A] only.
		if (!unknown.isEmpty()) {
			throw new UnknownIdentitiesException(EntityType.ACCESS_POINT, unknown);
		}
		if (!unconfirmed.isEmpty()) {
			throw new AccessPointsNotConfirmedException(EntityType.ACCESS_POINT, unconfirmed);
		}
	}

	private static void checkNew(Map<String, ?> map, String id, EntityType entityType) {
		// A null id passes without a check.
		if (id != null && map.containsKey(id)) {
			throw new DuplicateIdentityException(entityType, id);
		}
	}

	private static void checkNotInUse(EntityType entityType, String id, List<String> referringIds) {
		if (!referringIds.isEmpty()) {
			// The message joins the type, the id and the referring ids.
			throw new InUseIdentityException(entityType, referringIds, id, entityType + " " + id + " is in use by " + referringIds);
		}
	}

	// ADD or DELETE the users as MSF visitors on the MSF offline doors among the given doors (MsfHelper skips the others)
	private void msfVisitors(String authorizationId, Collection<String> doorIds, Collection<String> userIds,
			MsfUtils.OPERATIONS operation) {
		// A throwaway authorization carries only the id and the given doors, so the helper sees
		// just the doors of this change, not all of the stored authorization's doors.
		Authorization authorization = new Authorization(authorizationId);
		authorization.addDoors(doorIds);
		msfHelper.checkAndAddMSFVisitor(authorization, new ArrayList<>(userIds), operation, false);
	}

	private static Authorization copyWithoutUsers(Authorization authorization, Collection<String> userIds) {
		// The copy keeps the id, schedule, use count, types and doors; only the users differ.
		// Example: users [a, b, c] without [b] gives [a, c].
		Authorization copy = new Authorization(authorization.getId(), authorization.getSchedule());
		copy.setUseCount(authorization.getUseCount());
		authorization.getAuthorizationTypes().forEach(copy::addAuthorizationType);
		copy.addDoors(authorization.getAuthorizedDoorIds());
		minus(authorization.getAuthorizedUserIds(), userIds).forEach(copy::addUser);
		return copy;
	}

	private <T> void removeOrphans(Map<String, T> map, Predicate<T> orphan, EntityType entityType, List<OrphanedEntities> report) {
		// Ids are collected first and removed afterwards, so the map is not changed while it is
		// being streamed.
		List<String> ids = map.entrySet().stream().filter(e -> orphan.test(e.getValue())).map(Map.Entry::getKey)
				.collect(Collectors.toList());
		if (!ids.isEmpty()) {
			map.keySet().removeAll(ids);
			report.add(new OrphanedEntities(entityType, ids));
		}
	}

	private List<Authorization> authorizationsWith(Predicate<Authorization> predicate) {
		return accessControllerRepository.getAuthorizationMap().values().stream().filter(predicate).collect(Collectors.toList());
	}

	private List<AccessPointMode> modesWith(Predicate<AccessPointMode> predicate) {
		return accessControllerRepository.getAccessPointModeMap().values().stream().filter(predicate).collect(Collectors.toList());
	}

	private List<Schedule> schedulesWith(Predicate<Schedule> predicate) {
		return accessControllerRepository.getScheduleMap().values().stream().filter(predicate).collect(Collectors.toList());
	}

	private List<DayExceptionGroup> groupsWith(Predicate<DayExceptionGroup> predicate) {
		return accessControllerRepository.getDayExceptionGroupMap().values().stream().filter(predicate).collect(Collectors.toList());
	}

	private static Set<String> doorsOf(List<Authorization> authorizations) {
		Set<String> doors = new LinkedHashSet<>();
		authorizations.forEach(a -> doors.addAll(a.getAuthorizedDoorIds()));
		return doors;
	}

	private static <T> List<String> ids(List<T> entities, Function<T, String> id) {
		// Returns an ArrayList so that callers can add to it.
		return entities.stream().map(id).collect(Collectors.toCollection(ArrayList::new));
	}

	private static List<String> minus(Collection<String> values, Collection<String> removed) {
		// Keeps the order and any duplicates of values; when removed is a List, each contains call
		// is a linear scan. Example: [A, B, A, C] minus [A] gives [B, C].
		return values.stream().filter(v -> !removed.contains(v)).collect(Collectors.toCollection(ArrayList::new));
	}

	private static void copyNonNull(BulkImportStatus from, BulkImportStatus to) {
		// Only non-null fields are copied, so this cannot clear a field, which is why the retry
		// path clears fields beforehand; the status id and retry count are not copied.
		if (from.getFileName() != null) {
			to.setFileName(from.getFileName());
		}
		if (from.getImportType() != null) {
			to.setImportType(from.getImportType());
		}
		if (from.getUploadTime() != null) {
			to.setUploadTime(from.getUploadTime());
		}
		if (from.getProcessingStartTime() != null) {
			to.setProcessingStartTime(from.getProcessingStartTime());
		}
		if (from.getProcessingEndTime() != null) {
			to.setProcessingEndTime(from.getProcessingEndTime());
		}
		if (from.getStatus() != null) {
			to.setStatus(from.getStatus());
		}
		if (from.getReason() != null) {
			to.setReason(from.getReason());
		}
		if (from.getCount() != null) {
			to.setCount(from.getCount());
		}
	}

	/**
	 * Set by setter injection before use; most methods read this repository.
	 */
	public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
		this.accessControllerRepository = accessControllerRepository;
	}

	public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
		this.doorEventInterface = doorEventInterface;
	}

	public void setDoorModuleMapper(DoorModuleMapper doorModuleMapper) {
		this.doorModuleMapper = doorModuleMapper;
	}

	public void setDataModelValidator(DataModelValidator dataModelValidator) {
		this.dataModelValidator = dataModelValidator;
	}

	public void setBulkImportSemaphore(BulkImportSemaphore bulkImportSemaphore) {
		this.bulkImportSemaphore = bulkImportSemaphore;
	}

	public void setMsfHelper(MsfHelper msfHelper) {
		this.msfHelper = msfHelper;
	}

	/**
	 * The context is kept for launch, which looks up the job and launcher beans by name.
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}
}
