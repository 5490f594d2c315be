/*
 * Declares read-only queries on the provisioning data: entity lookups by id lists for each
 * schedule part, user, authorization and access point mode, full listings of users and schedules,
 * plain id listings per entity type, and the ids or count of entities of one type linked to a
 * given access point.
 */
package com.assaabloy.shared.dsr.chaosrouter.query;

import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.internal.schedule.DayException;
import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;

import java.util.List;

/** Read access to the provisioning data. */
public interface QueryServiceInterface {

	List<Authorization> listAuthorizations(List<String> authorizationIds);

	List<User> listUsers(List<String> userIds);

	List<Schedule> listSchedules(List<String> scheduleIds);

	List<AccessPointMode> listAccessPointModes(List<String> accessPointModeIds);

	List<DayPeriod> listDayPeriods(List<String> dayPeriodIds);

	List<DayException> listDayExceptions(List<String> dayExceptionIds);

	List<DayExceptionGroup> listDayExceptionGroups(List<String> dayExceptionGroupIds);

	/**
	 * In QueryServiceImpl this gives the same entities as listSchedules with a null or empty list.
	 */
	List<Schedule> listAllSchedules();

	List<User> listAllUsers();

	List<String> getUserIds();

	List<String> getAuthorizationIds();

	List<String> getScheduleIds();

	List<String> getDayPeriodIds();

	List<String> getDayExceptionGroupIds();

	List<String> getDayExceptionIds();

	List<String> getAccessPointModeIds();

	/**
	 * Returns a boxed Long; in QueryServiceImpl it is the size of findEntityIdsForAccessPoint's
	 * result.
	 */
	Long getEntityIdCountForAccessPoint(EntityType entityType, String accessPointId, boolean recursive);

	List<String> findEntityIdsForAccessPoint(EntityType entityType, String accessPointId, boolean recursive);
}
