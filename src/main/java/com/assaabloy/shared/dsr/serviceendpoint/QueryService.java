package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.model.external.AuthorizationsResponse;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointModesResponse;
import com.assaabloy.shared.dsr.model.external.responsewrapper.GetIdResponse;
import com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroupsResponse;
import com.assaabloy.shared.dsr.model.external.schedule.DayExceptionsResponse;
import com.assaabloy.shared.dsr.model.external.schedule.DayPeriodsResponse;
import com.assaabloy.shared.dsr.model.external.schedule.SchedulesResponse;
import com.assaabloy.shared.dsr.model.external.user.UsersResponse;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;

import java.util.List;

import javax.jws.WebParam;

/**
 * Read-only lookups of provisioning entities.
 */
public interface QueryService {

	/**
	 * Each find method takes a list of ids of one entity type and returns that type's response
	 * wrapper.
	 */
	public AuthorizationsResponse findAuthorizations(@WebParam(name="authorizationIds") List<String> authorizationIds);
	public UsersResponse findUsers(@WebParam(name="userIds") List<String> userIds);
	public SchedulesResponse findSchedules(@WebParam(name="scheduleIds") List<String> scheduleIds);
	public AccessPointModesResponse findAccessPointModes(@WebParam(name="accessPointModeIds") List<String> accessPointModeIds);
	public DayPeriodsResponse findDayPeriods(@WebParam(name="dayPeriodIds") List<String> dayPeriodIds);
	public DayExceptionsResponse findDayExceptions(@WebParam(name="dayExceptionIds") List<String> dayExceptionIds);
	public DayExceptionGroupsResponse findDayExceptionGroups(@WebParam(name="dayExceptionGroupIds") List<String> dayExceptionGroupIds);

	/**
	 * Each get method returns the ids of every stored entity of one type, wrapped in a
	 * GetIdResponse.
	 */
	public GetIdResponse getUserIds() throws DoorServiceRouterException;
	public GetIdResponse getAuthorizationIds() throws DoorServiceRouterException;
	public GetIdResponse getScheduleIds() throws DoorServiceRouterException;
	public GetIdResponse getDayPeriodIds() throws DoorServiceRouterException;
	public GetIdResponse getDayExceptionGroupIds() throws DoorServiceRouterException;
	public GetIdResponse getDayExceptionIds() throws DoorServiceRouterException; 
	public GetIdResponse getAccessPointModeIds() throws DoorServiceRouterException;

	/**
	 *
	 * @param type
	 * @param accessPointId
	 * @param recursive
	 * @return The count of entities of the specified type related to the specified access point, or null.
	 *         If {@code recursive} is true, then the number of entities in the recursive closure is returned,
	 *         otherwise just the explicit relations are returned. For instance, setting type to
	 *         {@link EntityType#DAY_PERIOD} then the explicit relation to schedules would be included. Setting
	 *         {@code recursive} to true would also include all day periods indirectly related to the access point
	 *         via schedules, day exception groups, day exceptions and day periods.
	 *         Call {@link #findEntityIdsForAccessPoint(EntityType, String, boolean)} to get the ids of the entities.
	 * @throws DoorServiceRouterException
	 */
	public Long getEntityIdCountForAccessPoint(EntityType type, String accessPointId, boolean recursive) throws DoorServiceRouterException;
	
	/**
	 * Finds the ids of the entities of the specified type related to the specified access point.
	 * 
	 * @param type
	 * @param accessPointId
	 * @param recursive
	 * @return A response with a list of ids, cannot be null.
	 * @throws DoorServiceRouterException
	 */
	public GetIdResponse findEntityIdsForAccessPoint(EntityType type, String accessPointId, boolean recursive) throws DoorServiceRouterException;
	


}
