package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.chaosrouter.response.OrphanedEntities;
import com.assaabloy.shared.dsr.model.external.Authorization;
import com.assaabloy.shared.dsr.model.external.AuthorizationType;
import com.assaabloy.shared.dsr.model.external.DsrUUID;
import com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.external.schedule.DayException;
import com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.external.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.external.schedule.Schedule;
import com.assaabloy.shared.dsr.model.external.user.Cardholder;
import com.assaabloy.shared.dsr.model.external.user.DsrEntityEventType;
import com.assaabloy.shared.dsr.model.external.user.User;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;

import java.util.List;

import javax.jws.WebParam;

public interface ProvisioningService {
	/**
	 * Shared web parameter name for every request id. Changing it renames that parameter on all
	 * operations at once.
	 */
	String REQUEST_ID = "requestId";

	/**
	 * Web parameter name for the event type passed to addOrUpdateCardholder.
	 */
	String CARDHOLDER_EVENT = "cardholderEvent";

	/**
	 * Adds a new user in DSR. If the provided user exists it returns its id to ease recover.
	 * @param user
	 * @return user id
	 */
	public String addUser(@WebParam(name="user") User user, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	/**
	 * Removes a user fail-safe.
	 * @param userId
	 * @param requestId
	 */
	public void removeUser(@WebParam(name="userId") String userId, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	/**
	 * Modifies an existing user
	 * @param user
	 */
	public void modifyUser(@WebParam(name="user") User user, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	/**
	 * Removes the specified user and possibly entities related to that user, leaving the provisioning data consistent.
	 *
	 * The provisioning data is consistent as long as no orphaned entities exist, that is, entities that no longer have any
	 * any relation to any other entites.
	 *
	 * For example, if a user is removed and that user has the only relation to an authorization, that authorization will
	 * be left orphaned, unless it is removed.
	 *
	 * Orphaned entities should not be allowed to pass validation. Hence, we have the removeAllAuthorizationsFromAccessPoint()
	 * call.
	 *
	 * Note: If no services provide access control, then most likely most of the provisioning data will be gone after calling this
	 * method.
	 *
	 * @param userId
	 * @param requestId Tracking identifier
	 */
	public void removeUserCascading(@WebParam(name="userId") String userId, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	/**
	 * Schedule operations. Add returns the new schedule id; modify and remove take an existing
	 * schedule or its id.
	 */
	public String addSchedule(@WebParam(name="schedule") Schedule schedule, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;
	public void modifySchedule(@WebParam(name="schedule") Schedule schedule, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;
	/**
	 * The web parameter is named "schedule" although it carries the schedule id.
	 */
	public void removeSchedule(@WebParam(name="schedule") String scheduleId, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	/**
	 * Authorization operations. Add returns the new authorization id.
	 */
	public String addAuthorization(@WebParam(name="authorization") Authorization authorization, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;
	public void modifyAuthorization(@WebParam(name="authorization") Authorization authorization, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;
	/**
	 * The web parameter is named "authorization" although it carries the authorization id.
	 */
	public void removeAuthorization(@WebParam(name="authorization") String authorizationId, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	/**
	 * Takes only a request id and declares no checked exception.
	 */
	public void clearAll(@WebParam(name=REQUEST_ID) DsrUUID requestId);

	/**
	 * Removes all authorizations and orphaned cards associated with the specified access point.
	 * @param accessPointId
	 * @param requestId
	 */
	public List<String> removeAllAuthorizationsFromAccessPoint(@WebParam(name="accessPointId") String accessPointId,
			@WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;
	
	/**
	 * Finds orphaned entities and deletes them.
	 * @param requestId
	 * @return Report of which orphaned authorizations were removed from which access point.
	 * @throws DoorServiceRouterException
	 */
	public List<OrphanedEntities> deleteAllOrphanEntities(@WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	/**
	 *
	 * This method cause the entire config for a door (identified by accessPointId) to be reloaded from database.
	 *
	 * This method will be invoked if something is wrong with config for a door and door is not receiving anything.
	 *
	 * @param accessPointId
	 * @param requestId
	 */
	public void reloadAccessPointProvisioningData(@WebParam(name="accessPointId") String accessPointId, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	/**
	 * Access point mode operations. Like the day period and day exception operations below, these
	 * declare no DoorServiceRouterException.
	 */
	public String addAccessPointMode(@WebParam(name="accessPointMode") AccessPointMode accessPointMode, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	public void removeAccessPointMode(@WebParam(name="accessPointModeId") String accessPointModeId, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	public void modifyAccessPointMode(@WebParam(name="accessPointMode") AccessPointMode accessPointMode, @WebParam(name=REQUEST_ID) DsrUUID requestId);

	/**
	 * Day period operations. Add returns the new id; remove takes the id.
	 */
	public String addDayPeriod(@WebParam(name="dayPeriod") DayPeriod dayPeriod, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	public void removeDayPeriod(@WebParam(name="dayPeriodId") String dayPeriodId, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	public void modifyDayPeriod(@WebParam(name="dayPeriod") DayPeriod dayPeriod, @WebParam(name=REQUEST_ID) DsrUUID requestId);

	/**
	 * Day exception operations. Add returns the new id; remove takes the id.
	 */
	public String addDayException(@WebParam(name="dayException") DayException dayException, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	public void removeDayException(@WebParam(name="dayExceptionId") String dayExceptionId, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	public void modifyDayException(@WebParam(name="dayException") DayException dayException, @WebParam(name=REQUEST_ID) DsrUUID requestId);

	/**
	 * Day exception group operations. Add returns the new id; remove takes the id.
	 */
	public String addDayExceptionGroup(@WebParam(name="dayExceptionGroup") DayExceptionGroup dayExceptionGroup, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	public void removeDayExceptionGroup(@WebParam(name="dayExceptionGroupId") String dayExceptionGroupId, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	public void modifyDayExceptionGroup(@WebParam(name="dayExceptionGroup") DayExceptionGroup dayExceptionGroup, @WebParam(name=REQUEST_ID) DsrUUID requestId);

	/**
	 * Links the listed user ids to one authorization. The Java parameter is spelled requestid, but
	 * the web name is still REQUEST_ID.
	 */
	public void addUsersToAuthorization(@WebParam(name="users") List<String> users,
			@WebParam(name="authorizationId") String authorizationId, @WebParam(name=REQUEST_ID) DsrUUID requestid) throws DoorServiceRouterException;
	/**
	 * Links the listed access point ids to one authorization.
	 */
	public void addAccessPointsToAuthorization(@WebParam(name="accesspoints") List<String> accesspoints,
			@WebParam(name="authorizationId") String authorizationId, @WebParam(name=REQUEST_ID) DsrUUID requestid) throws DoorServiceRouterException;

	//update authorization's user and AP in list.
	public void removeUsersFromAuthorization(@WebParam(name="users") List<String> users,
			@WebParam(name="authorizationId") String authorizationId, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;
	/**
	 * Counterpart of addAccessPointsToAuthorization; unlinks the listed access point ids.
	 */
	public void removeAccessPointsFromAuthorization(@WebParam(name="accesspoints") List<String> accesspoints,
			@WebParam(name="authorizationId") String authorizationId, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	//update authorization's schedule
	public void setNewScheduleInAuthorization  (
			@WebParam(name="scheduleId") String schedule,
			@WebParam(name="authorizationId") String authorizationId, @WebParam(name=REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

	//update authorization's type
	public void setAuthorizationTypeForAuthorization(@WebParam(name="authorizationId") String authorizationId,
			@WebParam(name="authorizationType") AuthorizationType authorizationType, @WebParam(name=REQUEST_ID) DsrUUID requestId);

	//update day exception group's day exception.
	public void addDayExceptionToDayExceptionGroup(@WebParam(name="dayExceptionGroupId") String dayExceptionGroupId,
			@WebParam(name="dayExceptionId") String dayExceptionId, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	/**
	 * Counterpart of addDayExceptionToDayExceptionGroup.
	 */
	public void removeDayExceptionFromDayExceptionGroup(@WebParam(name="dayExceptionGroupId") String dayExceptionGroupId,
			@WebParam(name="dayExceptionId") String dayExceptionId, @WebParam(name=REQUEST_ID) DsrUUID requestId);

	//update day exception group's schedule
	public void addDayExceptionGroupToSchedule(@WebParam(name="scheduleId") String scheduleId,
			@WebParam(name="dayExceptionGroupId") String dayExceptionGroupId, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	/**
	 * Counterpart of addDayExceptionGroupToSchedule.
	 */
	public void removeDayExceptionGroupFromSchedule(@WebParam(name="scheduleId") String scheduleId,
			@WebParam(name="dayExceptionGroupId") String dayExceptionGroupId, @WebParam(name=REQUEST_ID) DsrUUID requestId);

	//update day period's schedule
	public void addDayPeriodToSchedule(@WebParam(name="scheduleId") String scheduleId,
			@WebParam(name="dayPeriodId") String dayPeriodId, @WebParam(name=REQUEST_ID) DsrUUID requestId);
	/**
	 * Counterpart of addDayPeriodToSchedule.
	 */
	public void removeDayPeriodFromSchedule(@WebParam(name="scheduleId") String scheduleId,
			@WebParam(name="dayPeriodId") String dayPeriodId, @WebParam(name=REQUEST_ID) DsrUUID requestId);

	/**
	 * This method makes it possible to cause the Door Service Router to update it's context with the information that accompanies the
	 * corresponding cardholder information. Four type of update is possible and indicated by the <code>cardholderEvent</code> given as parameter. Accepted values are:
	 * 	<ul>
	 * 		<li>{@link DsrEntityEventType#ADDED}, cardholder has been added and needs to be added in DSR.
	 * 		<li> {@link DsrEntityEventType#MODIFIED}, cardholder has been modified and DSR needs to be updated.
	 * 		<li>{@link DsrEntityEventType#DELETED}, cardholder has been deleted and needs to be removed from DSR. Here, only the id is used and extra information is discarded.
	 * 		<li>{@link DsrEntityEventType#TEST}, the method only validates the input and returns. No other action is taken.
	 * </ul>
	 * 
	 * <p/>
	 * Other event types are not accepted. Must be invoked for all cardholder event which are related to any sign-on credential in order to keep DSR synchronized.
	 * <p/>
	 * In DSR schema context, if cardholder event type is {@link DsrEntityEventType#ADDED}, it is added as {@link User} in DSR context and other as {@link Cardholder}.
	 *
	 * @param cardholder is the cardholder.
	 * @param cardholderEvent is the event that caused this invocation.
	 * @param requestId is used to track the transaction.
	 */
	public void addOrUpdateCardholder(
			@WebParam(name="cardholder") Cardholder cardholder,
			@WebParam(name=CARDHOLDER_EVENT) DsrEntityEventType cardholderEvent,
			@WebParam(name=REQUEST_ID) DsrUUID requestId);
}
