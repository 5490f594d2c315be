/*
 * Defines the SOAP contract of the door service router. It is one web service interface that
 * merges provisioning, access point command, log and query operations from four parent interfaces.
 * It redeclares each inherited method so that JAX-WS annotations fix the XML names of its
 * parameters and results. The string constants at the top supply most of those names, so the same
 * element name is reused wherever the same kind of value travels, such as an access point id or a
 * request id. The binding URI selects SOAP 1.2 over HTTP, and WS-Addressing is enabled and
 * required, so every request must carry addressing headers. Every operation shown except clearAll
 * declares DoorServiceRouterException, which JAX-WS reports to callers as a SOAP fault.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.chaosrouter.response.OrphanedEntities;
import com.assaabloy.shared.dsr.model.external.Authorization;
import com.assaabloy.shared.dsr.model.external.AuthorizationType;
import com.assaabloy.shared.dsr.model.external.AuthorizationsResponse;
import com.assaabloy.shared.dsr.model.external.BulkImportType;
import com.assaabloy.shared.dsr.model.external.DsrUUID;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointModesResponse;
import com.assaabloy.shared.dsr.model.external.command.DeviceSpecificCommandType;
import com.assaabloy.shared.dsr.model.external.log.LogEntryResponse;
import com.assaabloy.shared.dsr.model.external.responsewrapper.GetIdResponse;
import com.assaabloy.shared.dsr.model.external.schedule.DayException;
import com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroupsResponse;
import com.assaabloy.shared.dsr.model.external.schedule.DayExceptionsResponse;
import com.assaabloy.shared.dsr.model.external.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.external.schedule.DayPeriodsResponse;
import com.assaabloy.shared.dsr.model.external.schedule.Schedule;
import com.assaabloy.shared.dsr.model.external.schedule.SchedulesResponse;
import com.assaabloy.shared.dsr.model.external.user.Cardholder;
import com.assaabloy.shared.dsr.model.external.user.DsrEntityEventType;
import com.assaabloy.shared.dsr.model.external.user.User;
import com.assaabloy.shared.dsr.model.external.user.UsersResponse;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;

import java.util.Date;
import java.util.List;

import javax.activation.DataHandler;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.ws.BindingType;
import javax.xml.ws.soap.Addressing;

/**
 * This is the DSR API implemented as a SOAP web service.
 */
@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0", //
        name = "AccessControlInterface")
@BindingType(value = "http://www.w3.org/2003/05/soap/bindings/HTTP/")
@Addressing(enabled = true, required = true)
public interface AccessControlInterface extends ProvisioningService, AccessPointCommandService, LogService, QueryService {

  /**
   * Element name for an access point id, used by the command, log, reload and per-access-point
   * query operations. Its value must stay equal to the literal "accessPointId" that
   * AccessPointCommandService puts on the same methods, or the redeclared and inherited parameter
   * names would differ. Where it names a List parameter, as in addAccessPointsToAuthorization,
   * each id travels as a repeated element with this name.
   */
  public static final String ACCESS_POINT_ID = "accessPointId";
  /**
   * Element name for the User payload of addUser and modifyUser, so both operations accept the
   * same XML shape for a user.
   */
  public static final String USER = "user";
  /**
   * Element name for the Cardholder payload. Only addOrUpdateCardholder uses it, always together
   * with CARDHOLDER_EVENT and a request id.
   */
  public static final String CARDHOLDER = "cardholder";
  /**
   * Element name for a user id. removeUser and removeUserCascading take a single id under it.
   * addUsersToAuthorization and removeUsersFromAuthorization take a list under it, sent as
   * repeated userId elements. findUsers uses the separate literal "userIds" instead, so queries
   * and provisioning calls have different element names.
   */
  public static final String USER_ID = "userId";
  /**
   * Element name used by addSchedule and modifySchedule for the Schedule payload, and by
   * removeSchedule for the id string. Calls that link a schedule to an authorization or to day
   * entries use SCHEDULE_ID instead, so changing either value changes only its own set of
   * operations.
   */
  public static final String SCHEDULE = "schedule";
  /**
   * Element name used by addAuthorization and modifyAuthorization for the Authorization payload,
   * and by removeAuthorization for the id string. Calls that act on an existing authorization by
   * id use AUTHORIZATION_ID instead.
   */
  public static final String AUTHORIZATION = "authorization";
  /**
   * Result element name for getNewLogs and getLogsByDate, which both return a LogEntryResponse.
   * Clients parsing either call look for the same wrapper element.
   */
  public static final String LOG_ENTRY = "logEntry";

  /**
   * Element name for the target authorization in the membership calls that add or remove users and
   * access points. setNewScheduleInAuthorization and setAuthorizationTypeForAuthorization also use
   * it.
   */
  public static final String AUTHORIZATION_ID = "authorizationId";
  /**
   * Element name for the schedule id in setNewScheduleInAuthorization. It is also used in the four
   * calls that add or remove a day period or a day exception group on a schedule.
   */
  public static final String SCHEDULE_ID = "scheduleId";
  /**
   * Element name for the AccessPointMode payload of addAccessPointMode and modifyAccessPointMode.
   */
  public static final String ACCESS_POINT_MODE = "accessPointMode";
  /**
   * Element name for the id passed to removeAccessPointMode. Lookups by id go through
   * findAccessPointModes, which uses the literal "accessPointModeIds" instead.
   */
  public static final String ACCESS_POINT_MODE_ID = "accessPointModeId";

  /**
   * Element name for the DayException payload of addDayException and modifyDayException.
   */
  public static final String DAY_EXCEPTION = "dayException";
  /**
   * Element name for a single day exception id. removeDayException uses it, and so do the member
   * side of addDayExceptionToDayExceptionGroup and removeDayExceptionFromDayExceptionGroup.
   */
  public static final String DAY_EXCEPTION_ID = "dayExceptionId";
  /**
   * Element name for the DayExceptionGroup payload of addDayExceptionGroup and
   * modifyDayExceptionGroup.
   */
  public static final String DAY_EXCEPTION_GROUP = "dayExceptionGroup";
  /**
   * Element name for a day exception group id. It appears in removeDayExceptionGroup, on the group
   * side of the two group membership calls, and in the calls that add or remove a group on a
   * schedule.
   */
  public static final String DAY_EXCEPTION_GROUP_ID = "dayExceptionGroupId";
  /**
   * Element name for the DayPeriod payload of addDayPeriod and modifyDayPeriod.
   */
  public static final String DAY_PERIOD = "dayPeriod";
  /**
   * Element name for a day period id in removeDayPeriod, addDayPeriodToSchedule and
   * removeDayPeriodFromSchedule. On the wire the element takes this constant's value whatever the
   * Java parameter is called, so clients send dayPeriodId in all three calls.
   */
  public static final String DAY_PERIOD_ID = "dayPeriodId";
  /**
   * Result element name for all seven getXxxIds operations and for findEntityIdsForAccessPoint.
   * Each of these returns a GetIdResponse, so all id listings share one wrapper element name.
   */
  public static final String ENTITY = "entity";
  /**
   * Element name for the EntityType that selects which kind of entity
   * getEntityIdCountForAccessPoint and findEntityIdsForAccessPoint count or list for the given
   * access point.
   */
  public static final String ENTITY_TYPE = "entityType";

  /** Request id, used to identify a provisioning service request */
  public static final String REQUEST_ID = "requestId";

  /**
   * Result element name for getEntityIdCountForAccessPoint, whose value is a Long.
   */
  public static final String COUNT = "count";
  /**
   * Element name for the boolean flag shared by getEntityIdCountForAccessPoint and
   * findEntityIdsForAccessPoint. The Java parameter is a primitive in both, so it can never be
   * null on the Java side.
   */
  public static final String ALLOW_DUPLICATES = "allowDuplicates";
  /**
   * Element name for the DsrEntityEventType sent with addOrUpdateCardholder. That is the only
   * operation shown that takes an event type, and the only one naming an add-or-update in a single
   * call.
   */
  public static final String CARDHOLDER_EVENT = "cardholderEvent";

  /**
   * {@inheritDoc}
   */
  @Override
  void pulseOpen(@WebParam(name = ACCESS_POINT_ID) String accessPointId, @WebParam(name = "miliseconds") Long miliseconds)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void unlock(@WebParam(name = ACCESS_POINT_ID) String accessPointId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void lock(@WebParam(name = ACCESS_POINT_ID) String accessPointId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  String addUser(@WebParam(name = USER) User user, @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void addOrUpdateCardholder(@WebParam(name = CARDHOLDER) Cardholder cardholder,
                             @WebParam(name = CARDHOLDER_EVENT) DsrEntityEventType cardholderEvent,
                             @WebParam(name = REQUEST_ID) DsrUUID requestId)
      throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeUser(@WebParam(name = USER_ID) String userId, @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void modifyUser(@WebParam(name = USER) User user, @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeUserCascading(@WebParam(name = USER_ID) String userId, @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  String addSchedule(@WebParam(name = SCHEDULE) Schedule schedule, @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void modifySchedule(@WebParam(name = SCHEDULE) Schedule schedule, @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeSchedule(@WebParam(name = SCHEDULE) String scheduleId, @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  String addAuthorization(@WebParam(name = AUTHORIZATION) Authorization authorization,
                          @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void modifyAuthorization(@WebParam(name = AUTHORIZATION) Authorization authorization,
                           @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeAuthorization(@WebParam(name = AUTHORIZATION) String authorizationId,
                           @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  Date getDateTime(@WebParam(name = ACCESS_POINT_ID) String accessPointId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void setDateTime(@WebParam(name = ACCESS_POINT_ID) String accessPointId, @WebParam(name = "date") Date date)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @WebResult(name = LOG_ENTRY)
  @Override
  LogEntryResponse getNewLogs(@WebParam(name = ACCESS_POINT_ID) String accessPointId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @WebResult(name = LOG_ENTRY)
  @Override
  LogEntryResponse getLogsByDate(@WebParam(name = ACCESS_POINT_ID) String accessPointId,
                                 @WebParam(name = "logEntryStartDate") Date logEntryStartDate,
                                 @WebParam(name = "logEntryEndDate") Date logEntryEndDate)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void reloadAccessPointProvisioningData(@WebParam(name = ACCESS_POINT_ID) String accessPointId,
                                         @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  List<String> removeAllAuthorizationsFromAccessPoint(@WebParam(name = ACCESS_POINT_ID) String accessPointId,
                                                      @WebParam(name = REQUEST_ID) DsrUUID requestId)
      throws DoorServiceRouterException;


  /**
   * {@inheritDoc}
   */
  @Override
  List<OrphanedEntities> deleteAllOrphanEntities(@WebParam(name = REQUEST_ID) DsrUUID requestId)
      throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void clearAll(@WebParam(name = REQUEST_ID) DsrUUID requestId);

  /**
   * {@inheritDoc}
   */
  @Override
  void deviceSpecificCommand(@WebParam(name = ACCESS_POINT_ID) String accessPointId,
                             @WebParam(name = "deviceSpecificCommandType") DeviceSpecificCommandType deviceSpecificCommandType)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void reset(@WebParam(name = ACCESS_POINT_ID) String accessPointId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void addUsersToAuthorization(@WebParam(name = USER_ID) List<String> userIds,
                               @WebParam(name = AUTHORIZATION_ID) String authorizationId,
                               @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void addAccessPointsToAuthorization(@WebParam(name = ACCESS_POINT_ID) List<String> accessPointIds,
                                      @WebParam(name = AUTHORIZATION_ID) String authorizationId,
                                      @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeUsersFromAuthorization(@WebParam(name = USER_ID) List<String> userIds,
                                    @WebParam(name = AUTHORIZATION_ID) String authorizationId,
                                    @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeAccessPointsFromAuthorization(@WebParam(name = ACCESS_POINT_ID) List<String> accessPointIds,
                                           @WebParam(name = AUTHORIZATION_ID) String authorizationId,
                                           @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void setNewScheduleInAuthorization(@WebParam(name = SCHEDULE_ID) String scheduleId,
                                     @WebParam(name = AUTHORIZATION_ID) String authorizationId,
                                     @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void setAuthorizationTypeForAuthorization(@WebParam(name = AUTHORIZATION_ID) String authorizationId,
                                            @WebParam(name = "authorizationType") AuthorizationType authorizationType,
                                            @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  String addAccessPointMode(@WebParam(name = ACCESS_POINT_MODE) AccessPointMode accessPointMode,
                            @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeAccessPointMode(@WebParam(name = ACCESS_POINT_MODE_ID) String accessPointModeId,
                             @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void modifyAccessPointMode(@WebParam(name = ACCESS_POINT_MODE) AccessPointMode accessPointMode,
                             @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  String addDayException(@WebParam(name = DAY_EXCEPTION) DayException dayException,
                         @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeDayException(@WebParam(name = DAY_EXCEPTION_ID) String dayExceptionId,
                          @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void modifyDayException(@WebParam(name = DAY_EXCEPTION) DayException dayException,
                          @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  String addDayExceptionGroup(@WebParam(name = DAY_EXCEPTION_GROUP) DayExceptionGroup dayExceptionGroup,
                              @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeDayExceptionGroup(@WebParam(name = DAY_EXCEPTION_GROUP_ID) String dayExceptionGroupId,
                               @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void modifyDayExceptionGroup(@WebParam(name = DAY_EXCEPTION_GROUP) DayExceptionGroup dayExceptionGroup,
                               @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  String addDayPeriod(@WebParam(name = DAY_PERIOD) DayPeriod dayPeriod,
                      @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeDayPeriod(@WebParam(name = DAY_PERIOD_ID) String dayPeriodId,
                       @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void modifyDayPeriod(@WebParam(name = DAY_PERIOD) DayPeriod dayPeriod,
                       @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void addDayExceptionToDayExceptionGroup(@WebParam(name = DAY_EXCEPTION_GROUP_ID) String dayExceptionGroupId,
                                          @WebParam(name = DAY_EXCEPTION_ID) String dayExceptionId,
                                          @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeDayExceptionFromDayExceptionGroup(@WebParam(name = DAY_EXCEPTION_GROUP_ID) String dayExceptionGroupId,
                                               @WebParam(name = DAY_EXCEPTION_ID) String dayExceptionId,
                                               @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void addDayExceptionGroupToSchedule(@WebParam(name = SCHEDULE_ID) String scheduleId,
                                      @WebParam(name = DAY_EXCEPTION_GROUP_ID) String dayExceptionGroupId,
                                      @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void addDayPeriodToSchedule(@WebParam(name = SCHEDULE_ID) String scheduleId,
                              @WebParam(name = DAY_PERIOD_ID) String dayExceptionGroupId,
                              @WebParam(name = REQUEST_ID) DsrUUID requestId) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeDayExceptionGroupFromSchedule(@WebParam(name = SCHEDULE_ID) String scheduleId,
                                           @WebParam(name = DAY_EXCEPTION_GROUP_ID) String dayExceptionGroupId,
                                           @WebParam(name = REQUEST_ID) DsrUUID requestId)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  void removeDayPeriodFromSchedule(@WebParam(name = SCHEDULE_ID) String scheduleId,
                                   @WebParam(name = DAY_PERIOD_ID) String dayExceptionGroupId,
                                   @WebParam(name = REQUEST_ID) DsrUUID requestId)
      throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = "authorizations")
  AuthorizationsResponse findAuthorizations(@WebParam(name = "authorizationIds") List<String> authorizationIds)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = "users")
  UsersResponse findUsers(@WebParam(name = "userIds") List<String> userIds) throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = "schedules")
  SchedulesResponse findSchedules(@WebParam(name = "scheduleIds") List<String> scheduleIds)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = "accessPointModes")
  AccessPointModesResponse findAccessPointModes(@WebParam(name = "accessPointModeIds") List<String> accessPointModeIds)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = "dayPeriods")
  DayPeriodsResponse findDayPeriods(@WebParam(name = "dayPeriodIds") List<String> dayPeriodIds)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = "dayExceptions")
  DayExceptionsResponse findDayExceptions(@WebParam(name = "dayExceptionIds") List<String> dayExceptionIds)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = "dayExceptionGroups")
  DayExceptionGroupsResponse findDayExceptionGroups(@WebParam(name = "dayExceptionGroupIds") List<String> dayExceptionGroupIds)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = ENTITY)
  GetIdResponse getUserIds() throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = ENTITY)
  GetIdResponse getAuthorizationIds() throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = ENTITY)
  GetIdResponse getScheduleIds() throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = ENTITY)
  GetIdResponse getDayPeriodIds() throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = ENTITY)
  GetIdResponse getDayExceptionGroupIds() throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = ENTITY)
  GetIdResponse getDayExceptionIds() throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = ENTITY)
  GetIdResponse getAccessPointModeIds() throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = COUNT)
  Long getEntityIdCountForAccessPoint(@WebParam(name = ENTITY_TYPE) EntityType entityType,
                                      @WebParam(name = ACCESS_POINT_ID) String accessPointId,
                                      @WebParam(name = ALLOW_DUPLICATES) boolean allowDuplicates)
    throws DoorServiceRouterException;

  /**
   * {@inheritDoc}
   */
  @Override
  @WebResult(name = ENTITY)
  GetIdResponse findEntityIdsForAccessPoint(@WebParam(name = ENTITY_TYPE) EntityType entityType,
                                            @WebParam(name = ACCESS_POINT_ID) String accessPointId,
                                            @WebParam(name = ALLOW_DUPLICATES) boolean allowDuplicates)
    throws DoorServiceRouterException;

  /**
   * Accepts a bulk provisioning file as binary content. The XmlMimeType of
   * application/octet-stream marks the DataHandler as raw bytes rather than structured XML. Unlike
   * the methods above, it carries no Override, WebParam on the data handler, or WebResult. JAX-WS
   * therefore picks the default element names for that parameter and for the boolean result.
   * Clients must use those generated names, and adding annotations later would change the wire
   * contract.
   */
  boolean uploadBulkProvisioningDataFile(@XmlMimeType("application/octet-stream") DataHandler dataHandler, @WebParam(name = "bulkImportType") BulkImportType bulkImportType) throws DoorServiceRouterException;
}
