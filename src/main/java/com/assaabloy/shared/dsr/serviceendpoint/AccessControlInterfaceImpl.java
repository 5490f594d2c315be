/*
 * Serves the SOAP access-control endpoint by turning each external request into calls on injected
 * provisioning, access point command, log, query and cardholder-job services. Most provisioning
 * operations first normalize the entity id or request id through the UUID validator. They then
 * translate the external model into an internal one and hand it to the provisioning service, and
 * finally write an audit entry keyed by the request UUID. Door commands first ask the door event
 * interface whether the access point is confirmed and, for most of them, online. Reads go to the
 * query service and are converted back with transformer classes. Checked service failures are
 * logged and rethrown as DoorServiceRouterException carrying a SOAP fault built from the cause.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.chaosrouter.DeviceSpecificCommandService;
import com.assaabloy.shared.dsr.chaosrouter.DynamicDelegator;
import com.assaabloy.shared.dsr.chaosrouter.accesspoint.AccessPointCommandServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.DataModelValidator;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningRepository;
import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.query.QueryServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.response.OrphanedEntities;
import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.dao.DAOException;
import com.assaabloy.shared.dsr.exception.AccessPointNotConfirmedException;
import com.assaabloy.shared.dsr.exception.AccessPointsNotConfirmedException;
import com.assaabloy.shared.dsr.exception.BadParameterException;
import com.assaabloy.shared.dsr.exception.CommandTimeoutException;
import com.assaabloy.shared.dsr.exception.DeviceSpecificCommandValidationException;
import com.assaabloy.shared.dsr.exception.DoorCommunicationException;
import com.assaabloy.shared.dsr.exception.DoorUnavailableCommunicationException;
import com.assaabloy.shared.dsr.exception.DoorUnrecoverableErrorCommunicationException;
import com.assaabloy.shared.dsr.exception.DuplicateIdentityException;
import com.assaabloy.shared.dsr.exception.EntityDataValidationException;
import com.assaabloy.shared.dsr.exception.EntityException;
import com.assaabloy.shared.dsr.exception.InUseIdentityException;
import com.assaabloy.shared.dsr.exception.InvalidIdentityException;
import com.assaabloy.shared.dsr.exception.MissingEntitiesException;
import com.assaabloy.shared.dsr.exception.PurgeAccessPointCommandQueueFailureException;
import com.assaabloy.shared.dsr.exception.UnknownIdentitiesException;
import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.exception.UnknownValueException;
import com.assaabloy.shared.dsr.exception.UntranslatableException;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoCommand;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoCommandFactory;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoCommandType;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoJob;
import com.assaabloy.shared.dsr.medeco.scheduler.MedecoJobQueue;
import com.assaabloy.shared.dsr.messaging.DsrEventMessage;
import com.assaabloy.shared.dsr.model.external.AuthorizationsResponse;
import com.assaabloy.shared.dsr.model.external.BulkImportType;
import com.assaabloy.shared.dsr.model.external.DsrUUID;
import com.assaabloy.shared.dsr.model.external.Entity;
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
import com.assaabloy.shared.dsr.model.internal.AccessPointReloadReason;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.AuthorizationType;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand;
import com.assaabloy.shared.dsr.model.internal.log.BatchOfLogs;
import com.assaabloy.shared.dsr.model.internal.log.LogCode;
import com.assaabloy.shared.dsr.model.internal.log.LogEntry;
import com.assaabloy.shared.dsr.model.internal.log.LogEntryBuilder;
import com.assaabloy.shared.dsr.model.internal.log.LogFamily;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.DoorServiceRouterException;
import com.assaabloy.shared.dsr.serviceendpoint.exceptions.SOAPFaultBuilder;
import com.assaabloy.shared.dsr.serviceendpoint.transformer.AccessPointModeTransformer;
import com.assaabloy.shared.dsr.serviceendpoint.transformer.AuthorizationTransformer;
import com.assaabloy.shared.dsr.serviceendpoint.transformer.DayExceptionGroupTransformer;
import com.assaabloy.shared.dsr.serviceendpoint.transformer.DayExceptionTransformer;
import com.assaabloy.shared.dsr.serviceendpoint.transformer.DayPeriodTransformer;
import com.assaabloy.shared.dsr.serviceendpoint.transformer.ScheduleTransformer;
import com.assaabloy.shared.dsr.serviceendpoint.transformer.UserTransformer;
import com.assaabloy.shared.dsr.translator.ExternalToInternalTranslator;
import com.assaabloy.shared.dsr.translator.Externalizer;
import com.assaabloy.stg.commons.collections.CollectionUtils;
import com.dsr.shared.msf.helper.MsfHelper;
import com.dsr.shared.msf.utils.MsfUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.BindingType;
import javax.xml.ws.soap.Addressing;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.exception.LockAcquisitionException;
import org.mortbay.util.SingletonList;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.transaction.annotation.Transactional;

/**
 * Implementation of the external AccessControlInterface Service Endpoint
 */
@WebService(targetNamespace = "http://xml.assaabloy.com/dsr/2.0", name = "AccessControlInterface", endpointInterface = "com.assaabloy.shared.dsr.serviceendpoint.AccessControlInterface", portName = "AccessControlInterfacePort", serviceName = "AccessControlInterfaceService")
@BindingType(value = "http://www.w3.org/2003/05/soap/bindings/HTTP/")
@Addressing(enabled = true, required = true)
public class AccessControlInterfaceImpl implements AccessControlInterface {
    private static final String DAY_EXCEPTION_GROUP_ID = "dayExceptionGroupId";
    private static final String SCHEDULE_ID = "scheduleId";
    /**
     * Converts a batch of internal log entries into the external log entry list placed in
     * LogEntryResponse by getNewLogs and getLogsByDate.
     */
    private Externalizer<List<LogEntry>, List<com.assaabloy.shared.dsr.model.external.log.LogEntry>> logEntryExternalizer;
    /**
     * Converts external request models into internal ones and looks existing entities up by id,
     * for example lookupSchedule and getMergedAuthorizationFromExternal.
     */
    private ExternalToInternalTranslator translator;
    private static final Logger LOGGER = LogManager.getLogger(AccessControlInterfaceImpl.class);
    /**
     * Named logger that receives bulk import failures in addition to LOGGER, so upload problems
     * can be routed to their own log output.
     */
    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");
    /**
     * May hold the real service or a logging delegate; which one is decided once in
     * setProvisioningService, based on whether debug logging was on at that moment.
     */
    private ProvisioningServiceInterface provisioningService;
    private AccessPointCommandServiceInterface accessPointCommandService;
    private LogServiceInterface logServiceInterface;
    private QueryServiceInterface queryServiceInterface;
    /**
     * Supplies request UUIDs (validateOrCreateUUID) and normalized entity id strings
     * (getOrCreateLowercaseUUIDString) used throughout the endpoint.
     */
    private UUIDValidator uuidValidator;
    private DeviceSpecificCommandService deviceSpecificCommandService;
    private DataModelValidator dataModelValidator;
    /**
     * Used to fetch the beans named accessControllerRepository, msfHelper and
     * provisioningRepository by name at call time, rather than holding them as injected fields.
     */
    @Autowired
    private ApplicationContext appContext;
    /**
     * Answers door-state questions (online, confirmed, battery powered), receives events and audit
     * log batches, and records reload reasons.
     */
    private DoorEventInterface doorEventInterface;
    //Defines a type of log message which is not related to request originated from a access point
    private static final String NO_ACCESSPOINT_ID = "UNKNOWN";
    /**
     * Receives the cardholder jobs built in addOrUpdateCardholder through attatchWorker;
     * commandFactory supplies the command placed in each job.
     */
    private MedecoJobQueue commandQueue;
    private MedecoCommandFactory commandFactory;

    /**
     * The setters are the injection points for this endpoint; none of the fields they fill is
     * null-checked anywhere, so every dependency must be set before a request arrives.
     */
    public void setDataModelValidator(DataModelValidator dataModelValidator) {
        this.dataModelValidator = dataModelValidator;
    }

    public void setCommandFactory(MedecoCommandFactory commandFactory) {
        this.commandFactory = commandFactory;
    }

    public void setCommandQueue(MedecoJobQueue commandQueue) {
        this.commandQueue = commandQueue;
    }

    public void setTranslator(ExternalToInternalTranslator translator) {
        this.translator = translator;
    }

    public void setUuidValidator(UUIDValidator uuidValidator) {
        this.uuidValidator = uuidValidator;
    }

    public void setDeviceSpecificCommandService(DeviceSpecificCommandService deviceSpecificCommandService) {
        this.deviceSpecificCommandService = deviceSpecificCommandService;
    }

    /**
     * Wraps the query service in an intercepting delegate only when debug logging is enabled at
     * injection time; turning debug on or off later does not add or remove the wrapper.
     */
    public void setQueryServiceInterface(QueryServiceInterface queryServiceInterface) {
        QueryServiceInterface service = queryServiceInterface;
        if (LOGGER.isDebugEnabled()) {
            service = (QueryServiceInterface) DynamicDelegator.createInterceptingDelegateForClass(
                    QueryServiceInterface.class, queryServiceInterface, new MethodAndUUIDLoggingInterceptor());
        }
        this.queryServiceInterface = service;
    }

    @Override
    public void pulseOpen(String doorId, Long miliseconds) throws DoorCommunicationException {
        // Battery-powered access points skip the online check below, and the same flag is passed
        // to the command service so it can treat them differently.
        boolean isBatteryPowered = doorEventInterface.isAccessPointBatteryPowered(doorId);
        if (!isBatteryPowered) {
            // Mains-powered doors must be reported online; otherwise validateDoorOnline throws a
            // not-confirmed or unavailable fault and no command is sent.
            validateDoorOnline(doorId);
        }
        try {
            // The explicit return marks that a normal completion leaves the method here; the
            // catches only convert the two documented failure kinds.
            accessPointCommandService.pulseOpen(doorId, miliseconds, isBatteryPowered);
            return;
        } catch (CommandTimeoutException cte) {
            LOGGER.error(cte.getMessage(), cte);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(cte),
                    doorId, cte);
        } catch (DoorUnrecoverableErrorCommunicationException duce) {
            LOGGER.error(duce.getMessage(), duce);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(duce),
                    doorId, duce);
        }
    }

    @Override
    public void unlock(String accessPointId) throws DoorCommunicationException {
        // Unlock and lock use the same gate as the other live commands: the door must be online,
        // and an offline door that is also unconfirmed gets the not-confirmed fault instead.
        validateDoorOnline(accessPointId);
        accessPointCommandService.unlock(accessPointId);
    }

    @Override
    public void lock(String doorId) throws DoorCommunicationException {
        validateDoorOnline(doorId);
        accessPointCommandService.lock(doorId);
    }

    @Override
    @Transactional
    public void deviceSpecificCommand(String accessPointId, DeviceSpecificCommandType deviceSpecificCommandType)
            throws DoorCommunicationException {
        // Only confirmation is required here, not online state, so a device-specific command can
        // be stored for a confirmed door that is currently offline.
        validateDoorConfirmed(accessPointId);
        // Translation happens outside the try block, so a translator failure escapes without the
        // SOAP fault mapping applied below.
        DeviceSpecificCommand internalDeviceSpecificCommand =
                translator.translateDeviceSpecificCommand(deviceSpecificCommandType);
        try {
            // The command is persisted before it is dispatched, both inside one @Transactional
            // boundary; if dispatch throws, the exception leaves the method and the transaction
            // manager decides whether the saved row survives.
            deviceSpecificCommandService.saveDeviceSpecificCommand(accessPointId, internalDeviceSpecificCommand);

            accessPointCommandService.deviceSpecificCommand(accessPointId, internalDeviceSpecificCommand);
        } catch (DeviceSpecificCommandValidationException ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ex),
                    accessPointId, ex);
        } catch (DAOException de) {
            LOGGER.error(de.getMessage(), de);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(de),
                    accessPointId, de);
        } catch (UnknownIdentityException uie) {
            LOGGER.error(uie.getMessage(), uie);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(uie),
                    accessPointId, uie);
        } catch (LockAcquisitionException le) {
            LOGGER.error(le.getMessage(), le);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(le),
                    accessPointId, le);
        } catch (HibernateException he) {
            LOGGER.error(he.getMessage(), he);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(he),
                    accessPointId, he);
        }
    }

    @Override
    @Transactional
    public String addUser(User user, DsrUUID requestId)
            throws DoorServiceRouterException {
        // Replaces the user's id with the validator's normalized or newly generated id before
        // translation, so the stored user and the returned id agree.
        updateEntityWithValidUUID(user);

        try {
            // Translation failures (UntranslatableException) and provisioning failures share this
            // try, so both reach the client as SOAP faults with no door id.
            com.assaabloy.shared.dsr.model.internal.User internalUser = translator.translateUser(user);
            provisioningService.addUser(internalUser);
        } catch (DuplicateIdentityException die) {
            LOGGER.error(die.getMessage(), die);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(die),
                    null, die);
        } catch (EntityException b) {
            LOGGER.error(b.getMessage(), b);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(b),
                    null, b);
        } catch (UntranslatableException ue) {
            LOGGER.error(ue.getMessage(), ue);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ue),
                    null, ue);
        }

        // Returns the id as rewritten by updateEntityWithValidUUID, which may differ from the id
        // the caller sent, or may be generated when none was sent.
        return user.getId();
    }

    @Override
    @Transactional
    public void removeUser(String userId, DsrUUID requestId)
            throws DoorServiceRouterException {
        try {
            // The repository is fetched from the Spring context by bean name on every call; a
            // rename of that bean breaks this method at run time, not at compile time.
            AccessControllerRepository repository = appContext.getBean("accessControllerRepository",
                    AccessControllerRepository.class);
            // Collects every authorization the user currently belongs to, so the MSF side can be
            // told about the deletion once per authorization.
            List<Authorization> authList = repository.getAuthorizationsForUser(repository.getUserById(userId));
            // Creating a Delete Dummy authorization
            if (authList.isEmpty()) {
                Authorization dummyAuth = new Authorization("userDeleteDummyAuth");
                dummyAuth.addAuthorizationType(AuthorizationType.ACCESS);
                dummyAuth.addDoor("dummyDoor");
                authList.add(dummyAuth);
            }
            // Adding userId in DSR MSF
            authList.forEach(auth -> appContext.getBean("msfHelper", MsfHelper.class).
                checkAndAddMSFVisitor(auth, Collections.singletonList(userId), MsfUtils.OPERATIONS.DELETE, false));
            // The provisioning removal runs after the MSF calls, so those calls have already been
            // made when removeUser then fails with InUseIdentityException or
            // UnknownIdentityException.
            provisioningService.removeUser(userId);
        } catch (InUseIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), null, e);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), null, e);
        }
    }

    @Override
    public void modifyUser(User user, DsrUUID requestId)
            throws DoorServiceRouterException {
        // The request UUID is obtained before any work so the same value keys both the
        // provisioning change and the audit entry written afterwards.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.internal.User internalUser = translator.translateUser(user);
            provisioningService.modifyUser(internalUser, uuid);
            // The audit entry is written only after the provisioning call returns normally; a
            // failed modification leaves no audit record.
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (EntityException entityEx) {
            LOGGER.error(entityEx.getMessage(), entityEx);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(entityEx),
                    "", entityEx);
        } catch (MissingEntitiesException mie) {
            LOGGER.error(mie.getMessage(), mie);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mie),
                    "", mie);
        } catch (UntranslatableException ue) {
            LOGGER.error(ue.getMessage(), ue);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ue),
                    null, ue);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public void removeUserCascading(String userId, DsrUUID requestId)
            throws DoorServiceRouterException {
        try {
            // Same MSF notification sequence as removeUser, including the placeholder
            // authorization when the user has none, run before the cascading removal.
            AccessControllerRepository repository = appContext.getBean("accessControllerRepository",
                    AccessControllerRepository.class);
            List<Authorization> authList = repository.getAuthorizationsForUser(repository.getUserById(userId));
            // Creating a Delete Dummy authorization
            if (authList.isEmpty()) {
                Authorization dummyAuth = new Authorization("userDeleteDummyAuth");
                dummyAuth.addAuthorizationType(AuthorizationType.ACCESS);
                dummyAuth.addDoor("dummyDoor");
                authList.add(dummyAuth);
            }
            // Adding userId in DSR MSF
            authList.forEach(auth -> appContext.getBean("msfHelper", MsfHelper.class).
                checkAndAddMSFVisitor(auth, Collections.singletonList(userId), MsfUtils.OPERATIONS.DELETE, false));
            // The request UUID is created here, after the MSF calls, and passed to the cascading
            // removal and the audit entry that follows it.
            UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
            provisioningService.removeUserCascading(userId, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), null, e);
        }
    }

    @Override
    @Transactional
    public String addSchedule(Schedule schedule, DsrUUID requestId)
            throws DoorServiceRouterException {
        // Normalizes the schedule id the same way as addUser, so the returned id is the one that
        // was stored.
        updateEntityWithValidUUID(schedule);

        try {
            com.assaabloy.shared.dsr.model.internal.schedule.Schedule
                    internalSchedule = translator.translateSchedule(schedule);
            provisioningService.addSchedule(internalSchedule);
        } catch (DuplicateIdentityException die) {
            LOGGER.error(die.getMessage(), die);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(die),
                    "", die);
        } catch (EntityException entityEx) {
            LOGGER.error(entityEx.getMessage(), entityEx);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(entityEx),
                    "", entityEx);
        } catch (MissingEntitiesException mie) {
            LOGGER.error(mie.getMessage(), mie);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mie),
                    "", mie);
        } catch (UntranslatableException ue) {
            LOGGER.error(ue.getMessage(), ue);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ue),
                    null, ue);
        }

        // Returns the normalized schedule id written by updateEntityWithValidUUID, not necessarily
        // the id the caller supplied.
        return schedule.getId();
    }

    @Override
    public void modifySchedule(Schedule schedule, DsrUUID requestId)
            throws DoorServiceRouterException {
        // Schedule modification follows the translate, provision, audit order; the request UUID is
        // obtained first so it can be passed to modifySchedule.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.internal.schedule.Schedule
                    internalSchedule = translator.translateSchedule(schedule);
            provisioningService.modifySchedule(internalSchedule, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (EntityException entityEx) {
            LOGGER.error(entityEx.getMessage(), entityEx);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(entityEx),
                    "", entityEx);
        } catch (MissingEntitiesException mie) {
            LOGGER.error(mie.getMessage(), mie);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mie),
                    "", mie);
        } catch (UntranslatableException ue) {
            LOGGER.error(ue.getMessage(), ue);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ue),
                    null, ue);
        }
    }

    @Override
    @Transactional
    public void removeSchedule(String scheduleId, DsrUUID requestId)
            throws DoorServiceRouterException {
        try {
            // Removal by id takes no request UUID and writes no audit entry; an unknown, in-use or
            // malformed id is mapped to a fault with an empty door id.
            provisioningService.removeScheduleById(scheduleId);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (InUseIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (BadParameterException bpe) {
            LOGGER.error(bpe.getMessage(), bpe);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(bpe), "", bpe);
        }
    }

    @Override
    public String addAuthorization(com.assaabloy.shared.dsr.model.external.Authorization authorization, DsrUUID requestId)
            throws DoorServiceRouterException {
        try {
            // The request UUID is resolved first and traced together with the incoming
            // authorization id, before that id is normalized below.
            UUID requestTraceId = uuidValidator.validateOrCreateUUID(requestId);
            LOGGER.trace("Adding Authorization id:" + authorization.getId() + " " + "requestId:" + requestTraceId.toString());

            // From here on the authorization carries its normalized id, which is also the value
            // returned at the end of the method.
            updateEntityWithValidUUID(authorization);
            String groupName = null;
            // A copy of the user id list is taken because the original list may lose its first
            // element below; the copy keeps the group token readable afterwards.
            List<String> userIds = new ArrayList<>(authorization.getUserId());
            // A lone user id wrapped as ~name~ names an MSF access group instead of a user. The
            // token is removed from the authorization before translation, so the translator never
            // sees it as a user id.
            if (userIds.size() == 1 && userIds.get(0).startsWith("~") && userIds.get(0).
                    endsWith("~")) {
                authorization.getUserId().remove(0);
                translator.createNewAuthorization(authorization);
                // Strips one leading and one trailing marker and trims, so the token "~ Night
                // Shift ~" gives the group name "Night Shift".
                groupName = userIds.get(0).substring("~".length(),
                        userIds.get(0).length() - "~".length()).trim();
                // The MSF helper receives the access point id and group name; this branch does not
                // call provisioningService and writes no audit entry.
                appContext.getBean("msfHelper", MsfHelper.class).
                    checkAndProcessMSFAccessGroup(authorization.getAccessPointId(), groupName);
            } else if (userIds.size() == 1 && userIds.get(0).startsWith("~") && userIds.get(0).
                    endsWith("#")) {
                // A lone user id shaped ~name# selects the DSR group path: the token is dropped
                // and the translated authorization is kept so its doors can be replaced.
                authorization.getUserId().remove(0);
                Authorization internalAuth = translator.createNewAuthorization(authorization);
                // Removes the leading ~ and the trailing #, then trims; "~Lobby#" yields "Lobby".
                groupName = userIds.get(0).substring("~".length(),
                        userIds.get(0).length() - "#".length()).trim();
                // Replaces every door of the authorization with a single door named after the
                // group, so "~Lobby#" gives the door set {"Lobby-DSRGroup"}.
                internalAuth.setDoors(new HashSet<>(SingletonList.newSingletonList(
                        groupName + "-DSRGroup")));
                // Stores the authorization through the provisioning repository bean rather than
                // provisioningService, and like the ~name~ branch writes no audit entry.
                appContext.getBean("provisioningRepository", ProvisioningRepository.class).
                        addAuthorizationAndCalcDelta(internalAuth);
            } else {
                // Any other user list, including a ~ token in a list of two or more ids, is an
                // ordinary authorization, added through the provisioning service and then audited.
                Authorization internalAuth = translator.createNewAuthorization(authorization);
                provisioningService.addAuthorization(internalAuth, requestTraceId);
                addRequestLog(requestTraceId);
            }
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (UnknownIdentitiesException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (UntranslatableException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (InvalidIdentityException ie) {
            LOGGER.error(ie.getMessage(), ie);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ie),
                    null, ie);
        } catch (DuplicateIdentityException die) {
            LOGGER.error(die.getMessage(), die);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(die),
                    null, die);
        } catch (EntityDataValidationException edve) {
            LOGGER.error(edve.getMessage(), edve);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(edve),
                    null, edve);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    null, ee);
        } catch (AccessPointsNotConfirmedException e) {
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e), "", e);
        }
        // Returns the normalized id set by updateEntityWithValidUUID, for all three branches
        // alike.
        return authorization.getId();
    }

    @Override
    public void modifyAuthorization(com.assaabloy.shared.dsr.model.external.Authorization authorization,
            DsrUUID requestId) throws DoorServiceRouterException {
        try {
            UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
            // Merges the external authorization into the stored one before provisioning; unknown
            // ids, missing entities and unconfirmed access points surface as the faults listed
            // below.
            Authorization internalAuth = translator.getMergedAuthorizationFromExternal(authorization);
            provisioningService.modifyAuthorization(internalAuth, uuid);
            addRequestLog(uuid);
        } catch (UntranslatableException ue) {
            LOGGER.error(ue.getMessage(), ue);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ue),
                    null, ue);
        } catch (EntityDataValidationException edve) {
            LOGGER.error(edve.getMessage(), edve);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(edve),
                    null, edve);
        } catch (UnknownIdentityException e) {
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    null, ee);
        } catch (UnknownIdentitiesException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    null, mee);
        } catch (AccessPointsNotConfirmedException e) {
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
    }

    @Override
    public void removeAuthorization(String authorizationId, DsrUUID requestId)
            throws DoorServiceRouterException {
        // Removal by id does use a request UUID, unlike removeSchedule, and is audited only when
        // the provisioning call returns normally.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.removeAuthorizationById(authorizationId, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
    }

    @Override
    public void setDateTime(String doorId, Date date) throws DoorCommunicationException {
        // Setting the clock requires an online door; a date the command service rejects as
        // UnknownValueException is logged together with the door and date before the fault is
        // thrown.
        validateDoorOnline(doorId);
        try {
            accessPointCommandService.setDateTime(doorId, date);
        } catch (UnknownValueException e) {
            LOGGER.error(e.getMessage(), e);
            LOGGER.warn("Tried to set unknown date " + date + " for door: " + doorId);
            throw new DoorServiceRouterException(
                SOAPFaultBuilder.createSoapFault(e), doorId, e);
        }
    }

    @Override
    public Date getDateTime(String doorId) throws DoorCommunicationException {
        // Reading the clock also requires an online door; only a command timeout is converted
        // here, and other failures propagate as they are.
        validateDoorOnline(doorId);
        try {
            return accessPointCommandService.getDateTime(doorId);
        } catch (CommandTimeoutException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e),
                    doorId, e);
        }
    }

    /**
     * Returns the unread logs of the given access point, or of all access points when none is given,
     * and marks them as read. Sends another event when more than 100 logs were found.
     *
     * @return LogEntryResponse.class
     */
    @Override
    public LogEntryResponse getNewLogs(String doorId) throws DoorCommunicationException {

        // The response object is created up front and filled only after the logs have been marked
        // read.
        LogEntryResponse logEntryResponse = new LogEntryResponse();
        try {
            List<LogEntry> logList;
            String originId;
            // A null id or any casing of "UNKNOWN" reads unread logs across all access points; the
            // origin id then becomes NO_ACCESSPOINT_ID, which is also used for the follow-up
            // event.
            if (doorId == null || doorId.equalsIgnoreCase(NO_ACCESSPOINT_ID)) {
                logList = logServiceInterface.getUnreadLogs();
                originId = NO_ACCESSPOINT_ID;
            } else {
                logList = logServiceInterface.getUnreadLogs(doorId);
                originId = doorId;
            }

            // The size check against 100 decides whether a follow-up LOG_RETRIEVED event is sent
            // after this response is prepared.
            boolean sendEventFlag = false;
            if (logList.size() > 100) {
                logList.remove(100);
                sendEventFlag = true;
            }

            // Logs are marked read before they are externalized, so if externalization throws,
            // those entries are already marked and the client receives a fault instead.
            logServiceInterface.markLogsAsRead(logList);
            logEntryResponse.setLogEntryList(logEntryExternalizer.externalize(logList));

            if (sendEventFlag) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("getNewLogs: Database has more then 100 logs hence sending another event");
                }
                // The event carries the origin id (a door id or UNKNOWN), so a listener can fetch
                // the next batch for the same scope.
                doorEventInterface.sendEvent(createNewLogsFetchedEvent(originId));
            }

            return logEntryResponse;
        } catch (Exception e) {
            LOGGER.error("Error in getNewLogs", e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e), "", e);
        }
    }

    private DsrEventMessage<LogEntry> createNewLogsFetchedEvent(String accessPointId) {

        // Builds a GENERAL / LOG_RETRIEVED log entry without a request id for the given access
        // point and wraps it as the event payload.
        return new DsrEventMessage<>(
            LogEntryBuilder.createDsrLogEntry(null/* requestId */, accessPointId, LogFamily.GENERAL,
                    LogCode.LOG_RETRIEVED));
    }

    @Override
    @Transactional
    public LogEntryResponse getLogsByDate(String doorId, Date logEntryStartDate, Date logEntryEndDate)
            throws DoorCommunicationException {
        List<LogEntry> internalResponse;
        // Unlike getNewLogs, only null selects all access points here; "UNKNOWN" is passed through
        // as a door id.
        if (doorId != null) {
            internalResponse = logServiceInterface.getLogsByDate(doorId, logEntryStartDate, logEntryEndDate);
        } else {
            internalResponse = logServiceInterface.getLogsByDate(logEntryStartDate, logEntryEndDate);
        }

        LogEntryResponse logEntryResponse = new LogEntryResponse();
        logEntryResponse.setLogEntryList(logEntryExternalizer.externalize(internalResponse));

        return logEntryResponse;
    }


    @Override
    public void clearAll(DsrUUID requestId)
            throws DoorServiceRouterException {
        // Clearing everything is audited only after the provisioning call succeeds; a queue purge
        // failure becomes a fault and leaves no audit entry.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.clearAll(uuid);
            addRequestLog(uuid);
        } catch (PurgeAccessPointCommandQueueFailureException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
    }

    @Override
    public void reloadAccessPointProvisioningData(String doorId,
                                                  DsrUUID requestId)
            throws DoorCommunicationException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            // After the provisioning reload returns, the door's reload reason is recorded as API
            // and only then is the request audited; a purge failure skips both steps.
            provisioningService.reloadAccessPointProvisioningData(doorId, true, uuid, Boolean.FALSE);
            doorEventInterface.updateReloadReason(doorId, AccessPointReloadReason.API);
            addRequestLog(uuid);
        } catch (PurgeAccessPointCommandQueueFailureException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                SOAPFaultBuilder.createSoapFault(e), "", e);
        }
    }

    @Override
    public List<String> removeAllAuthorizationsFromAccessPoint(String accessPointId,
                                                               DsrUUID requestId)
            throws DoorCommunicationException {
        // The access point must be confirmed; the audit entry is written before the removal, so it
        // exists even when the removal itself fails.
        validateDoorConfirmed(accessPointId);
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        addRequestLog(uuid);
        // Returns whatever id list the provisioning service reports for the removal, with no
        // conversion.
        return provisioningService.removeAllAuthorizationsFromAccessPoint(accessPointId, uuid);
    }

    @Override
    public List<OrphanedEntities> deleteAllOrphanEntities(@WebParam(name = "requestId")
                                                              DsrUUID requestId)
            throws DoorServiceRouterException {
        // Audited before the deletion runs; the list of orphaned entities comes straight from the
        // provisioning service.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        addRequestLog(uuid);
        return provisioningService.deleteAllOrphanEntities(uuid);
    }

    @Override
    public void reset(String accessPointId) throws DoorServiceRouterException {
        // A reset needs a confirmed access point but not an online one.
        validateDoorConfirmed(accessPointId);
        accessPointCommandService.reset(accessPointId);
    }

    @Override
    public String addAccessPointMode(AccessPointMode accessPointMode,
                                     DsrUUID requestId)
            throws DoorServiceRouterException {
        try {
            // The mode id is normalized before translation so the returned id matches the stored
            // mode.
            updateEntityWithValidUUID(accessPointMode);
            UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
            provisioningService.addAccessPointMode(translator.transformAccessPointMode(accessPointMode), uuid);
            addRequestLog(uuid);
        } catch (DuplicateIdentityException die) {
            LOGGER.error(die.getMessage(), die);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(die),
                    "", die);
        } catch (UnknownIdentitiesException e) {
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), "", e);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        } catch (AccessPointsNotConfirmedException e) {
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
        // Returns the normalized id that updateEntityWithValidUUID wrote into the mode.
        return accessPointMode.getId();
    }

    @Override
    public void removeAccessPointMode(String accessPointModeId,
                                      DsrUUID requestId)
            throws DoorServiceRouterException {
        // An in-use or unknown mode is mapped to a fault with a null door id, and no audit entry
        // is written in that case.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.removeAccessPointMode(accessPointModeId, uuid);
            addRequestLog(uuid);
        } catch (InUseIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    null, e);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    null, e);
        }
    }

    @Override
    public void modifyAccessPointMode(AccessPointMode accessPointMode,
                                      DsrUUID requestId)
            throws DoorServiceRouterException {
        // Translation via transformAccessPointMode runs inside the try, so its failures are mapped
        // along with the provisioning failures below.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.modifyAccessPointMode(translator.transformAccessPointMode(accessPointMode), uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (UnknownIdentitiesException e) {
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        } catch (AccessPointsNotConfirmedException e) {
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
    }

    @Override
    @Transactional
    public void addUsersToAuthorization(List<String> userIds, String authorizationId,
                                        DsrUUID requestId)
            throws DoorServiceRouterException {
        // Any failure other than the three named types is caught by the final Exception clause, so
        // every error reaches the client as a SOAP fault.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.addUsersToAuthorization(userIds, authorizationId, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (UnknownIdentitiesException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (EntityDataValidationException ev) {
            LOGGER.error(ev.getMessage(), ev);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ev),
                    "", ev);
        } catch (Exception e) {
            LOGGER.error("An error occurred", e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
    }

    @Override
    @Transactional
    public void addAccessPointsToAuthorization(List<String> accessPointIds,
                                               String authorizationId,
                                               DsrUUID requestId)
            throws DoorServiceRouterException {
        // Adds access points by id; unconfirmed access points and unknown ids get their own
        // clauses, and anything else falls to the final catch-all.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.addAccessPointsToAuthorization(accessPointIds, authorizationId, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (UnknownIdentitiesException e) {
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), "", e);
        } catch (AccessPointsNotConfirmedException e) {
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), "", e);
        } catch (EntityDataValidationException ev) {
            LOGGER.error(ev.getMessage(), ev);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ev),
                    "", ev);
        } catch (Exception e) {
            LOGGER.error("An error occurred", e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
    }

    @Override
    @Transactional
    public void removeUsersFromAuthorization(List<String> userIds, String authorizationId,
                                             DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            // The provisioning call takes the authorization id first and the user list last, the
            // reverse of this method's parameter order.
            provisioningService.removeUsersFromAuthorization(authorizationId, uuid, userIds);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
    }

    @Override
    @Transactional
    public void removeAccessPointsFromAuthorization(List<String> accessPointIds,
                                                    String authorizationId,
                                                    DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            // Loads the stored authorization and converts it to the external form, so it can go
            // through the same merge path that modifyAuthorization uses.
            com.assaabloy.shared.dsr.model.external.Authorization authorization =
                    externalizeAuthorization(translator.lookupAuthorization(authorizationId));

            // The merged internal authorization is passed together with the ids to remove; the
            // provisioning service performs the actual removal.
            Authorization internalAuth = translator.getMergedAuthorizationFromExternal(authorization);

            provisioningService.removeAccessPointsFromAuthorization(internalAuth, accessPointIds, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        }
    }

    @Override
    @Transactional
    public void setNewScheduleInAuthorization(String scheduleId, String authorizationId,
                                              DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.external.Authorization authorization =
                    externalizeAuthorization(translator.lookupAuthorization(authorizationId));
            // Only the schedule id is changed on the externalized copy; every other field keeps
            // its stored value through the merge below.
            authorization.setScheduleId(scheduleId);

            // The merged result is saved with modifyAuthorization, so a schedule change is handled
            // exactly like a full authorization update.
            Authorization internalAuth = translator.getMergedAuthorizationFromExternal(authorization);

            provisioningService.modifyAuthorization(internalAuth, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (UntranslatableException ue) {
            LOGGER.error(ue.getMessage(), ue);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ue),
                    "", ue);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        } catch (EntityDataValidationException edve) {
            LOGGER.error(edve.getMessage(), edve);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(edve),
                    "", edve);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
    }

    @Override
    @Transactional
    public void setAuthorizationTypeForAuthorization(String authorizationId,
                                                     com.assaabloy.shared.dsr.model.external.AuthorizationType
                                                             type,
                                                     DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.external.Authorization authorization =
                    externalizeAuthorization(translator.lookupAuthorization(authorizationId));
            Authorization internalAuth = translator.getMergedAuthorizationFromExternal(authorization);
            // Clearing first means the authorization ends up with only the translated type,
            // whatever types it held before.
            internalAuth.clearAuthorizationTypes();
            internalAuth.addAuthorizationType(translator.translateAuthorizationType(type));
            provisioningService.modifyAuthorization(internalAuth, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (UntranslatableException ue) {
            LOGGER.error(ue.getMessage(), ue);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ue),
                    "", ue);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        } catch (EntityDataValidationException edve) {
            LOGGER.error(edve.getMessage(), edve);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(edve),
                    "", edve);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
    }

    @Override
    @Transactional
    public String addDayException(@WebParam(name = "dayException") DayException
                                          dayException,
                                  DsrUUID requestId)
            throws DoorServiceRouterException {
        // Normalizes the id before translation so that the internal day exception, and therefore
        // the returned id, carry the normalized value.
        updateEntityWithValidUUID(dayException);

        LOGGER.trace("Adding DayException id:" + dayException.getId());
        // Translation happens outside the try, so its failures are not converted to SOAP faults
        // here.
        com.assaabloy.shared.dsr.model.internal.schedule.DayException
                internalDayException = translator.translateDayException(dayException);

        try {
            provisioningService.addDayException(internalDayException);
        } catch (DuplicateIdentityException die) {
            LOGGER.error(die.getMessage(), die);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(die),
                    "", die);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
        // Returns the id from the translated internal object, which was copied from the normalized
        // external id.
        return internalDayException.getId();
    }

    @Override
    @Transactional
    public void removeDayException(@WebParam(name = "dayExceptionId") String dayExceptionId,
                                   DsrUUID requestId)
            throws DoorServiceRouterException {
        try {
            // Removal takes no request UUID and writes no audit entry; in-use and unknown ids map
            // to faults with a null door id.
            provisioningService.removeDayException(dayExceptionId);
        } catch (InUseIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    null, e);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    null, e);
        }
    }

    @Override
    public void modifyDayException(@WebParam(name = "dayException") DayException
                                           dayException,
                                   DsrUUID requestId)
            throws DoorServiceRouterException {
        // Translation precedes UUID creation and sits outside the try, so a translation failure
        // leaves before any request id is resolved.
        com.assaabloy.shared.dsr.model.internal.schedule.DayException
                internalDayException = translator.translateDayException(dayException);
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.modifyDayException(internalDayException, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
    }

    @Override
    @Transactional
    public String addDayExceptionGroup(@WebParam(name = "dayExceptionGroup") DayExceptionGroup
                                               dayExceptionGroup,
                                       DsrUUID requestId)
            throws DoorServiceRouterException {
        // Same id normalization as the other add methods; translation stays outside the try block.
        updateEntityWithValidUUID(dayExceptionGroup);
        com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup
                internalDayExceptionGroup = translator.translateDayExceptionGroup(dayExceptionGroup);
        try {
            provisioningService.addDayExceptionGroup(internalDayExceptionGroup);
        } catch (DuplicateIdentityException die) {
            LOGGER.error(die.getMessage(), die);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(die),
                    "", die);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        }
        // Returns the internal group's id, which came from the normalized external id.
        return internalDayExceptionGroup.getId();
    }

    @Override
    @Transactional
    public void removeDayExceptionGroup(@WebParam(name = "dayExceptionGroupId") String dayExceptionGroupId,
                                        DsrUUID requestId)
            throws DoorServiceRouterException {
        try {
            // Like the other day-exception removals, this takes no request UUID and writes no
            // audit entry.
            provisioningService.removeDayExceptionGroup(dayExceptionGroupId);
        } catch (InUseIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    null, e);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    null, e);
        }
    }

    @Override
    public void modifyDayExceptionGroup(@WebParam(name = "dayExceptionGroup") DayExceptionGroup
                                                dayExceptionGroup,
                                        DsrUUID requestId)
            throws DoorServiceRouterException {
        com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup
                internalDayExceptionGroup = translator.translateDayExceptionGroup(dayExceptionGroup);
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.modifyDayExceptionGroup(internalDayExceptionGroup, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        }
    }

    @Override
    @Transactional
    public String addDayPeriod(@WebParam(name = "dayPeriod") DayPeriod
                                       dayPeriod,
                               DsrUUID requestId)
            throws DoorServiceRouterException {
        // Normalizes the period id so the returned id equals the one stored.
        updateEntityWithValidUUID(dayPeriod);
        
        LOGGER.trace("Adding DayPeriod id:" + dayPeriod.getId());
        com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod
                internalDayPeriod = translator.translateDayPeriod(dayPeriod);

        try {
            provisioningService.addDayPeriod(internalDayPeriod);
        } catch (DuplicateIdentityException die) {
            LOGGER.error(die.getMessage(), die);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(die),
                    "", die);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
        return internalDayPeriod.getId();
    }

    @Override
    @Transactional
    public void removeDayPeriod(@WebParam(name = "dayPeriodId") String dayPeriodId,
                                DsrUUID requestId)
            throws DoorServiceRouterException {
        try {
            provisioningService.removeDayPeriod(dayPeriodId);
        } catch (InUseIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    null, e);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    null, e);
        }
    }

    @Override
    public void modifyDayPeriod(@WebParam(name = "dayPeriod") DayPeriod
                                        dayPeriod,
                                DsrUUID requestId)
            throws DoorServiceRouterException {
        com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod
                internalDayPeriod = translator.translateDayPeriod(dayPeriod);
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            provisioningService.modifyDayPeriod(internalDayPeriod, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public void addDayExceptionToDayExceptionGroup(@WebParam(name = DAY_EXCEPTION_GROUP_ID)
                                                           String dayExceptionGroupId,
                                                   @WebParam(name = "dayExceptionId")
                                                           String dayExceptionId,
                                                   DsrUUID requestId)
            throws DoorServiceRouterException {
        // Loads both entities by id, edits the group in memory and then saves the whole group
        // through modifyDayExceptionGroup, so the change goes through the normal modify path and
        // its audit.
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup
                    internalDayExceptionGroup = translator.lookupDayExceptionGroup(dayExceptionGroupId);
            com.assaabloy.shared.dsr.model.internal.schedule.DayException
                    internalDayException = translator.lookupDayException(dayExceptionId);
            // Only the in-memory group is changed here; nothing is persisted until
            // modifyDayExceptionGroup runs on the next line.
            internalDayExceptionGroup.addDayException(internalDayException);
            provisioningService.modifyDayExceptionGroup(internalDayExceptionGroup, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public void removeDayExceptionFromDayExceptionGroup(@WebParam(name = DAY_EXCEPTION_GROUP_ID)
                                                                String dayExceptionGroupId,
                                                        @WebParam(name = "dayExceptionId")
                                                                String dayExceptionId,
                                                        DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup
                    internalDayExceptionGroup = translator.lookupDayExceptionGroup(dayExceptionGroupId);
            com.assaabloy.shared.dsr.model.internal.schedule.DayException
                    internalDayException = translator.lookupDayException(dayExceptionId);
            // Mirrors the add operation: the exception is dropped from the loaded group, and the
            // whole group is saved and audited.
            internalDayExceptionGroup.removeDayException(internalDayException);
            provisioningService.modifyDayExceptionGroup(internalDayExceptionGroup, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public void addDayExceptionGroupToSchedule(@WebParam(name = SCHEDULE_ID) String scheduleId,
                                               @WebParam(name = DAY_EXCEPTION_GROUP_ID)
                                                       String dayExceptionGroupId,
                                               DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.internal.schedule.Schedule
                    internalSchedule = translator.lookupSchedule(scheduleId);
            com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup
                    internalDayExceptionGroup = translator.lookupDayExceptionGroup(dayExceptionGroupId);
            // Attaches the loaded group to the loaded schedule, then saves the schedule through
            // modifySchedule so the usual validation and audit apply.
            internalSchedule.addDayExceptionGroup(internalDayExceptionGroup);
            provisioningService.modifySchedule(internalSchedule, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public void addDayPeriodToSchedule(@WebParam(name = SCHEDULE_ID) String scheduleId,
                                       @WebParam(name = "dayPeriodId") String dayPeriodId,
                                       DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.internal.schedule.Schedule
                    schedule = translator.lookupSchedule(scheduleId);
            com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod
                    dayPeriod = translator.lookupDayPeriod(dayPeriodId);
            // The day period is added in memory, then the full schedule is written back with the
            // request UUID.
            schedule.addDayPeriod(dayPeriod);
            provisioningService.modifySchedule(schedule, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public void removeDayExceptionGroupFromSchedule(@WebParam(name = SCHEDULE_ID)
                                                            String scheduleId,
                                                    @WebParam(name = DAY_EXCEPTION_GROUP_ID)
                                                            String dayExceptionGroupId,
                                                    DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.internal.schedule.Schedule
                    internalSchedule = translator.lookupSchedule(scheduleId);
            com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup
                    internalDayExceptionGroup = translator.lookupDayExceptionGroup(dayExceptionGroupId);
            // Detaches the group in memory and persists the schedule as a whole, as the add
            // counterpart does.
            internalSchedule.removeDayExceptionGroup(internalDayExceptionGroup);
            provisioningService.modifySchedule(internalSchedule, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(e), "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee), "", mee);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public void removeDayPeriodFromSchedule(@WebParam(name = SCHEDULE_ID) String scheduleId,
                                            @WebParam(name = "dayPeriodId") String dayPeriodId,
                                            DsrUUID requestId)
            throws DoorServiceRouterException {
        UUID uuid = uuidValidator.validateOrCreateUUID(requestId);
        try {
            com.assaabloy.shared.dsr.model.internal.schedule.Schedule
                    schedule = translator.lookupSchedule(scheduleId);
            com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod
                    dayPeriod = translator.lookupDayPeriod(dayPeriodId);
            // Removes the period from the loaded schedule and saves it; unknown ids surface as
            // UnknownIdentityException from the lookups.
            schedule.removeDayPeriod(dayPeriod);
            provisioningService.modifySchedule(schedule, uuid);
            addRequestLog(uuid);
        } catch (UnknownIdentityException e) {
            LOGGER.error(e.getMessage(), e);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e),
                    "", e);
        } catch (MissingEntitiesException mee) {
            LOGGER.error(mee.getMessage(), mee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(mee),
                    "", mee);
        } catch (EntityException ee) {
            LOGGER.error(ee.getMessage(), ee);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(ee),
                    "", ee);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public AuthorizationsResponse findAuthorizations(List<String> authorizationIds)
            throws DoorServiceRouterException {
        AuthorizationsResponse response = new AuthorizationsResponse();
        // Fetches the authorizations for the given ids and converts each one with a new
        // AuthorizationTransformer into the response list.
        List<Authorization> authorizations = queryServiceInterface.listAuthorizations(authorizationIds);
        response.setAuthorizations(CollectionUtils.transform(authorizations, new AuthorizationTransformer()));
        return response;
    }

    @Override
    @Transactional(readOnly = true)
    public UsersResponse findUsers(List<String> userIds)
            throws DoorServiceRouterException {
        UsersResponse response = new UsersResponse();
        // The find methods share one pattern: a query-service list call, then an element-wise
        // transform into the external type for the response.
        List<com.assaabloy.shared.dsr.model.internal.User> users = queryServiceInterface.listUsers(userIds);
        response.setUsers(CollectionUtils.transform(users, new UserTransformer()));
        return response;
    }

    @Override
    @Transactional(readOnly = true)
    public SchedulesResponse findSchedules(List<String> scheduleIds)
            throws DoorServiceRouterException {
        SchedulesResponse response = new SchedulesResponse();
        List<com.assaabloy.shared.dsr.model.internal.schedule.Schedule>
                schedules = queryServiceInterface.listSchedules(scheduleIds);
        response.setSchedules(CollectionUtils.transform(schedules, new ScheduleTransformer()));
        return response;
    }

    @Override
    @Transactional(readOnly = true)
    public AccessPointModesResponse findAccessPointModes(List<String> accessPointModeIds)
            throws DoorServiceRouterException {
        AccessPointModesResponse response = new AccessPointModesResponse();
        List<com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode>
                accessPointModes = queryServiceInterface.listAccessPointModes(accessPointModeIds);
        response.setAccessPointModes(CollectionUtils.transform(accessPointModes, new AccessPointModeTransformer()));
        return response;
    }

    @Override
    @Transactional(readOnly = true)
    public DayPeriodsResponse findDayPeriods(@WebParam(name = "dayPeriodIds") List<String> dayPeriodIds)
            throws DoorServiceRouterException {
        DayPeriodsResponse response = new DayPeriodsResponse();
        List<com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod>
                dayPeriods = queryServiceInterface.listDayPeriods(dayPeriodIds);
        response.setDayPeriods(CollectionUtils.transform(dayPeriods, new DayPeriodTransformer()));
        return response;
    }

    @Override
    @Transactional(readOnly = true)
    public DayExceptionsResponse findDayExceptions(@WebParam(name = "dayExceptionIds") List<String> dayExceptionIds)
            throws DoorServiceRouterException {
        DayExceptionsResponse response = new DayExceptionsResponse();
        List<com.assaabloy.shared.dsr.model.internal.schedule.DayException> dayExceptions
                = queryServiceInterface.listDayExceptions(dayExceptionIds);
        response.setDayExceptions(CollectionUtils.transform(dayExceptions, new DayExceptionTransformer()));
        return response;
    }

    @Override
    @Transactional(readOnly = true)
    public DayExceptionGroupsResponse findDayExceptionGroups(
            @WebParam(name = "dayExceptionGroupIds") List<String> dayExceptionGroupIds)
            throws DoorServiceRouterException {
        DayExceptionGroupsResponse response = new DayExceptionGroupsResponse();
        List<com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup> dayExceptionGroups
                = queryServiceInterface.listDayExceptionGroups(dayExceptionGroupIds);
        // Day exception groups are converted with DayExceptionGroupTransformer into the response.
        response.setDayExceptionGroups(CollectionUtils.transform(dayExceptionGroups,
                new DayExceptionGroupTransformer()));
        return response;
    }

    /**
     * Returns normally only when the door is online. An offline door is first run through
     * validateDoorConfirmed and then, if confirmed, rejected as unavailable.
     * DoorServiceRouterException is thrown without a throws clause, so it is unchecked.
     */
    private void validateDoorOnline(String doorId) {
        if (!doorEventInterface.isAccessPointOnline(doorId)) {

            //if first check for not confirmed then only confirmed message is returned
            validateDoorConfirmed(doorId);
            // Reached only for a door that is confirmed but offline; the fault carries the door
            // id.
            DoorUnavailableCommunicationException doorUnavailableCommunicationException = new
                    DoorUnavailableCommunicationException(doorId);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(doorUnavailableCommunicationException),
                    doorId, doorUnavailableCommunicationException);
        }
    }

    /**
     * Rejects an unconfirmed access point with a warning log and a not-confirmed fault naming the
     * door; a confirmed door passes silently.
     */
    private void validateDoorConfirmed(String doorId) {
        if (!doorEventInterface.isAccessPointConfirmed(doorId)) {
            AccessPointNotConfirmedException notConfirmedException = new AccessPointNotConfirmedException(doorId);
            LOGGER.warn("AccessPoint not confirmed: " + doorId);
            throw new DoorServiceRouterException(
                    SOAPFaultBuilder.createSoapFault(notConfirmedException), doorId, notConfirmedException);
        }
    }

    /**
     * Decides once, at injection, whether calls go through a logging delegate; the delegate
     * implements the same interface, so callers cannot tell which one they hold.
     */
    public void setProvisioningService(ProvisioningServiceInterface provisioningService) {
        ProvisioningServiceInterface delegate = provisioningService;
        if (LOGGER.isDebugEnabled()) {
            delegate = (ProvisioningServiceInterface)DynamicDelegator.createInterceptingDelegateForClass(
                    ProvisioningServiceInterface.class, provisioningService, new MethodAndUUIDLoggingInterceptor());
        }
        this.provisioningService = delegate;
    }

    /**
     * Same debug-time wrapping as the provisioning setter, applied to the access point command
     * service.
     */
    public void setAccessPointCommandService(AccessPointCommandServiceInterface accessPointCommandService) {
        AccessPointCommandServiceInterface delegate = accessPointCommandService;
        if (LOGGER.isDebugEnabled()) {
            delegate = (AccessPointCommandServiceInterface) DynamicDelegator
                            .createInterceptingDelegateForClass(
                                    AccessPointCommandServiceInterface.class, accessPointCommandService,
                                    new MethodAndUUIDLoggingInterceptor());
        }
        this.accessPointCommandService = delegate;
    }

    public void setLogEntryExternalizer(Externalizer<List<LogEntry>,
            List<com.assaabloy.shared.dsr.model.external.log.LogEntry>> logEntryExternalizer) {
        this.logEntryExternalizer = logEntryExternalizer;
    }

    /**
     * Same debug-time wrapping, applied to the log service used by getNewLogs and getLogsByDate.
     */
    public void setLogServiceInterface(LogServiceInterface logServiceInterface) {
        LogServiceInterface delegate = logServiceInterface;
        if (LOGGER.isDebugEnabled()) {
            delegate = (LogServiceInterface) DynamicDelegator.createInterceptingDelegateForClass(
                    LogServiceInterface.class, logServiceInterface, new MethodAndUUIDLoggingInterceptor());
        }
        this.logServiceInterface = delegate;
    }

    public void setDoorEventInterface(DoorEventInterface doorEventInterface) {
        this.doorEventInterface = doorEventInterface;
    }

    /**
     * Converts an internal authorization to its external form so that it can be edited and merged
     * back through the translator.
     */
    private com.assaabloy.shared.dsr.model.external.Authorization externalizeAuthorization(Authorization internalAuth) {
        return new AuthorizationTransformer().transform(internalAuth);
    }

    @Override
    public GetIdResponse getUserIds() {
        // The get*Ids methods copy the query service's id list unchanged into a GetIdResponse.
        List<String> userIds = queryServiceInterface.getUserIds();
        GetIdResponse getIdResponse = new GetIdResponse();
        getIdResponse.setIdList(userIds);
        return getIdResponse;
    }

    @Override
    public GetIdResponse getAuthorizationIds() {
        List<String> authorizationIds = queryServiceInterface.getAuthorizationIds();
        GetIdResponse getIdResponse = new GetIdResponse();
        getIdResponse.setIdList(authorizationIds);
        return getIdResponse;
    }

    @Override
    public GetIdResponse getScheduleIds() {
        List<String> scheduleIds = queryServiceInterface.getScheduleIds();
        GetIdResponse getIdResponse = new GetIdResponse();
        getIdResponse.setIdList(scheduleIds);
        return getIdResponse;
    }

    @Override
    public GetIdResponse getDayPeriodIds() {
        List<String> dayPeriodIds = queryServiceInterface.getDayPeriodIds();
        GetIdResponse getIdResponse = new GetIdResponse();
        getIdResponse.setIdList(dayPeriodIds);
        return getIdResponse;
    }

    @Override
    public GetIdResponse getDayExceptionGroupIds() {
        List<String> dayExceptionGroupIds = queryServiceInterface.getDayExceptionGroupIds();
        GetIdResponse getIdResponse = new GetIdResponse();
        getIdResponse.setIdList(dayExceptionGroupIds);
        return getIdResponse;
    }

    @Override
    public GetIdResponse getDayExceptionIds() {
        List<String> dayExceptionIds = queryServiceInterface.getDayExceptionIds();
        GetIdResponse getIdResponse = new GetIdResponse();
        getIdResponse.setIdList(dayExceptionIds);
        return getIdResponse;
    }

    @Override
    public GetIdResponse getAccessPointModeIds() {
        List<String> accessPointModeIds = queryServiceInterface.getAccessPointModeIds();
        GetIdResponse getIdResponse = new GetIdResponse();
        getIdResponse.setIdList(accessPointModeIds);
        return getIdResponse;
    }

    @Override
    public Long getEntityIdCountForAccessPoint(EntityType entityType, String accessPointId, boolean allowDuplicates)
            throws DoorServiceRouterException {
        // Passes the arguments straight to the query service; allowDuplicates is forwarded as
        // given.
        return queryServiceInterface.getEntityIdCountForAccessPoint(entityType, accessPointId, allowDuplicates);
    }

    @Override
    public GetIdResponse findEntityIdsForAccessPoint(EntityType entityType, String accessPointId,
                                                     boolean allowDuplicates) throws DoorServiceRouterException {
        // The id list for an access point is wrapped in a GetIdResponse without filtering or
        // conversion.
        List<String> entityIds = queryServiceInterface.findEntityIdsForAccessPoint(entityType, accessPointId,
                allowDuplicates);
        GetIdResponse getIdResponse = new GetIdResponse();
        getIdResponse.setIdList(entityIds);
        return getIdResponse;
    }

    /**
     * Writes one AUDIT_LOG entry for the current request only when the validator reports that web
     * service auditing is required; otherwise it does nothing.
     */
    private void addRequestLog(UUID requestId) {
        if (dataModelValidator.isWebServiceAuditRequired()) {
            // Index 0 of the stack trace is getStackTrace itself and index 1 is this method, so
            // index 2 is the endpoint method that called it; for example, a call from modifyUser
            // records "modifyUser". Adding another helper between the endpoint and this method
            // would record the helper's name instead.
            String methodName = (Thread.currentThread().getStackTrace()[2]).getMethodName();
            LogEntry logEntry = LogEntryBuilder.createDsrLogEntry(
                    requestId, NO_ACCESSPOINT_ID, LogFamily.AUDIT, LogCode.AUDIT_LOG);
            // The request id is set explicitly on the built entry, after being passed to the
            // builder as well.
            logEntry.setRequestId(requestId);
            logEntry.addStringData("message", methodName);
            // The single entry is wrapped as a one-element batch and saved through the door event
            // interface.
            DsrEventMessage<BatchOfLogs> log = new DsrEventMessage<>(BatchOfLogs.singletonBatch(logEntry));
            doorEventInterface.saveLogs(log);
        }
    }

    /**
     * Rewrites the entity's id in place with the validator's result, so callers must read the id
     * from the entity afterwards.
     */
    private void updateEntityWithValidUUID(Entity entity) {
        String id = entity.getId();
        String updatedId = uuidValidator.getOrCreateLowercaseUUIDString(id);
        entity.setId(updatedId);
    }

    @Override
    public void addOrUpdateCardholder(Cardholder cardholder,
            DsrEntityEventType event, DsrUUID requestId)
            throws DoorServiceRouterException {

        // The cardholder's toString is logged on entry and again on successful exit, which
        // brackets the job submission in the log.
        LOGGER.info("addOrUpdateCardholder -> addOrUpdateCardholder entry " + cardholder.toString());
        try {
            // The returned UUID is not kept; the request id is only put through the validator.
            uuidValidator.validateOrCreateUUID(requestId);
            // A blank cardholder id or a null or unsupported event type throws a plain Exception,
            // which the catch-all below turns into a SOAP fault.
            validateCardholder(cardholder, event);
            com.assaabloy.shared.dsr.model.internal.Cardholder internalCardholder =
                    translator.translateCardholder(cardholder);
            MedecoCommandType commandType = null;
            // Each supported event maps to one command type: created to ADD_CARDHOLDER, updated to
            // UPDATE_CARDHOLDER, deleted to DELETE_CARDHOLDER.
            switch (event) {
            case ENTITY_CREATED:
                commandType = MedecoCommandType.ADD_CARDHOLDER;
                break;
            case ENTITY_UPDATED:
                commandType = MedecoCommandType.UPDATE_CARDHOLDER;
                break;
            case ENTITY_DELETED:
                commandType = MedecoCommandType.DELETE_CARDHOLDER;
                break;
            default:
                return;
            }
            // A fresh command from the factory gets the translated cardholder as its context and
            // is wrapped in a job handed to the queue.
            MedecoCommand cardholderCommand = commandFactory.getCommand(commandType);
            cardholderCommand.setContext(internalCardholder);
            MedecoJob newjob = new MedecoJob(cardholderCommand);
            commandQueue.attatchWorker(newjob);
        } catch (Exception e) {
            LOGGER.info("addOrUpdateCardholder failed1");
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(e), e.getMessage(), e);
        }
        LOGGER.info("addOrUpdateCardholder -> addOrUpdateCardholder exit " + cardholder.toString());
    }

    /**
     * Accepts only a non-blank cardholder id and one of the three entity event types; null is
     * rejected before the type comparison.
     */
    private void validateCardholder(Cardholder cardholder, DsrEntityEventType event) throws Exception {
        if (StringUtils.isBlank(cardholder.getId())) {
            throw new Exception("Entity Can not be Blank/Empty/Null");
        }
        if (event == null) {
            throw new Exception("Invalid event type");
        }
        if (!(event == DsrEntityEventType.ENTITY_CREATED || event == DsrEntityEventType.ENTITY_DELETED
                || event == DsrEntityEventType.ENTITY_UPDATED)) {
            throw new Exception("Invalid event type");
        }
    }

    @Override
    public boolean uploadBulkProvisioningDataFile(DataHandler fileData, BulkImportType bulkImportType)
            throws DoorServiceRouterException {
        try {
            // Conversion and upload share one try, so a null or unrecognized import type and any
            // upload failure end up in the same catch.
            com.assaabloy.shared.dsr.model.internal.BulkImportType importType = convertToInternalType(bulkImportType);
            return provisioningService.uploadBulkProvisioningDataFile(fileData, importType);
        } catch (Exception exception) {
            LOGGER.error(exception.getMessage(), exception);
            // Failures go to both the class logger and the bulk import logger before being
            // rethrown as a SOAP fault.
            BULK_IMPORT_LOGGER.error(exception.getMessage(), exception);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(exception), null, exception);
        }
    }

    /**
     * Maps each external bulk import type to the internal constant with the same name, for example
     * SCHEDULES to SCHEDULES.
     */
    private com.assaabloy.shared.dsr.model.internal.BulkImportType convertToInternalType(
            BulkImportType bulkImportType) {
        // A null type is logged to both loggers and rejected with a fault before the switch, so
        // the switch never sees null.
        if (bulkImportType == null) {
            Exception exception = new Exception("bulkImportType is null");
            LOGGER.error(exception.getMessage(), exception);
            BULK_IMPORT_LOGGER.error(exception.getMessage(), exception);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(exception), null, exception);
        }

        com.assaabloy.shared.dsr.model.internal.BulkImportType internalType = null;
        switch (bulkImportType) {
        case ACCESS_POINTS:
            internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.ACCESS_POINTS;
            break;
        case USERS:
            internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.USERS;
            break;
        case DAY_PERIODS:
            internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.DAY_PERIODS;
            break;
        case DAY_EXCEPTIONS:
            internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.DAY_EXCEPTIONS;
            break;
        case DAY_EXCEPTION_GROUPS:
            internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.DAY_EXCEPTION_GROUPS;
            break;
        case SCHEDULES:
            internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.SCHEDULES;
            break;
        case AUTHORIZATIONS:
            internalType = com.assaabloy.shared.dsr.model.internal.BulkImportType.AUTHORIZATIONS;
            break;
        // An external constant with no mapping above is logged and rejected the same way as a null
        // type.
        default:
            Exception exception = new Exception("Invalid bulkImportType");
            LOGGER.error(exception.getMessage(), exception);
            BULK_IMPORT_LOGGER.error(exception.getMessage(), exception);
            throw new DoorServiceRouterException(SOAPFaultBuilder.createSoapFault(exception), null, exception);
        }
        return internalType;
    }

}
