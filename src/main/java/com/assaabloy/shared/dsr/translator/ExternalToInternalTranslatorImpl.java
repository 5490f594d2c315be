/*
 * Converts external access-control model objects (users, credentials, authorizations, schedules
 * and their parts, access point modes, device commands, endpoint parameters and cardholders) into
 * their internal counterparts. It also fetches stored internal entities by id through the
 * repository. Single-object translators build new internal objects field by field, and nested
 * schedule references become shells that hold only an id; their contents are not loaded. The
 * translateBulk methods take flat import rows and group them by entity id in a HashMap, so rows
 * that share an id merge into one object, and the result follows map order, not input order. Use
 * counts taken from input are capped by a limit read from dsrProperties on each call, and
 * translation failures surface as the unchecked UntranslatableException.
 */
package com.assaabloy.shared.dsr.translator;

import com.assaabloy.shared.dsr.dao.AccessControllerRepository;
import com.assaabloy.shared.dsr.exception.EntityException;
import com.assaabloy.shared.dsr.exception.UntranslatableException;
import com.assaabloy.shared.dsr.medeco.internal.userservice.CardholderDto;
import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.model.external.AccessPointType;
import com.assaabloy.shared.dsr.model.external.AuthorizationType;
import com.assaabloy.shared.dsr.model.external.BulkAuthorizationImportBean;
import com.assaabloy.shared.dsr.model.external.BulkDayExcGroupImportBean;
import com.assaabloy.shared.dsr.model.external.BulkDayExceptionImportBean;
import com.assaabloy.shared.dsr.model.external.BulkDayPeriodImportBean;
import com.assaabloy.shared.dsr.model.external.BulkScheduleImportBean;
import com.assaabloy.shared.dsr.model.external.BulkUserImportBean;
import com.assaabloy.shared.dsr.model.external.EntityType;
import com.assaabloy.shared.dsr.model.external.command.DeviceSpecificCommandType;
import com.assaabloy.shared.dsr.model.external.user.Credential;
import com.assaabloy.shared.dsr.model.external.user.CredentialFormat;
import com.assaabloy.shared.dsr.model.external.user.CredentialValue;
import com.assaabloy.shared.dsr.model.external.user.UserFlag;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.AuthorizationUser;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.DoorType;
import com.assaabloy.shared.dsr.model.internal.ImportedAuthorization;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointModeType;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommandPayload;
import com.assaabloy.shared.dsr.model.internal.endpoint.CryptoAlgorithm;
import com.assaabloy.shared.dsr.model.internal.endpoint.EndpointParam;
import com.assaabloy.shared.dsr.model.internal.schedule.DateTimePeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.DayException;
import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.LocalDate;
import com.assaabloy.shared.dsr.model.internal.schedule.LocalDateTime;
import com.assaabloy.shared.dsr.model.internal.schedule.LocalTime;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.model.internal.schedule.TimePeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.WeekDay;
import com.assaabloy.shared.dsr.util.DsrProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The repository backs only the lookup methods, and dsrProperties is read only for the use-count
 * cap; neither is replaced after construction.
 */
public class ExternalToInternalTranslatorImpl extends ExternalToInternalValueObjectTranslatorImpl implements
        ExternalToInternalTranslator {

    /**
     * Property key for the highest use count an authorization may carry. Every reader passes 1 as
     * the fallback value, so with that fallback any supplied count of 2 or more is cut to 1.
     */
    private static final String DSR_LIMIT_CORE_LIMITEDUSE_USECOUNT_MAX = "dsr.limit.core.limiteduse.usecount.max";
    private AccessControllerRepository repository;
    private DsrProperties dsrProperties;

    public ExternalToInternalTranslatorImpl(AccessControllerRepository repository, DsrProperties dsrProperties) {
        this.repository = repository;
        this.dsrProperties = dsrProperties;
    }

    @Override
    public Door lookupAccessPoint(AccessPoint accesspoint) {
        // Only the id of the external access point is used; the repository's result is returned as
        // it comes.
        return repository.getAccessPointById(accesspoint.getId());
    }

    @Override
    public DoorType lookupAccessPointType(AccessPointType accessPointType) {
        return repository.getAccessPointTypeById(accessPointType.getId());
    }

    @Override
    public User translateUser(com.assaabloy.shared.dsr.model.external.user.User userRep)
            throws UntranslatableException {
        // The flags are translated first. translateUserFlags iterates the flag list directly, so
        // the flag list must be non-null, unlike the credential list, which is skipped when null.
        User user = new User(userRep.getId());
        user.getUserFlags().addAll(translateUserFlags(userRep.getUserFlags()));
        
        List<Credential> credentialList = userRep.getCredentials();
        if(credentialList != null) {
            for (Credential credential : credentialList) {
                // Each credential goes through convertCredential, so one credential without a
                // value or format aborts the whole user with UntranslatableException.
                user.addCredential(convertCredential(credential));
            }
        }
        // A missing validity stays null because convertDateTimePeriod returns null for null input.
        user.setValidity(convertDateTimePeriod(userRep.getValidity()));
        user.setCardholderId(userRep.getCardholderId());
        user.setTimeToLiveInSeconds(userRep.getTimeToLiveInSeconds());
        return user;
    }
    
    /**
     * Collecting into a HashSet drops duplicates, and null entries are skipped, so each internal
     * flag appears once, in hash order rather than input order. Each flag is matched through its
     * external value() string passed to the internal fromValue.
     */
    private List<com.assaabloy.shared.dsr.model.internal.UserFlag> translateUserFlags(List<UserFlag> userFlags) {
        Set<com.assaabloy.shared.dsr.model.internal.UserFlag> userFlagList = new HashSet<com.assaabloy.shared.dsr.model.internal.UserFlag>();
        for(UserFlag userFlag : userFlags) {
            if(userFlag == null) continue;
            userFlagList.add(com.assaabloy.shared.dsr.model.internal.UserFlag.fromValue(userFlag.value()));
        }
        return new LinkedList<com.assaabloy.shared.dsr.model.internal.UserFlag>(userFlagList);
    }

    @Override
    public Schedule translateSchedule(com.assaabloy.shared.dsr.model.external.schedule.Schedule schedule)
            throws UntranslatableException {
        // Day periods and exception groups are added as shells that carry only their ids; their
        // time periods and exceptions are not resolved here, so callers that need full objects
        // fetch them separately, for example with lookupDayPeriod.
        Schedule internalSchedule = new Schedule(schedule.getId());
        for(String dayPeriodId: schedule.getDayPeriodIds()) {
            internalSchedule.addDayPeriod(new DayPeriod(dayPeriodId));
        }
        for(String dayExceptionGroupId: schedule.getDayExceptionGroupIds()) {
            internalSchedule.addDayExceptionGroup(new DayExceptionGroup(dayExceptionGroupId));
        }
        return internalSchedule;
    }

    /**
     * The date and time converters below tolerate null at every level. A null period, date-time,
     * date or time becomes null, so a period with only a start keeps a null end.
     */
    private DateTimePeriod convertDateTimePeriod(com.assaabloy.shared.dsr.model.external.schedule.DateTimePeriod dateTimePeriod) {
        if(dateTimePeriod == null) return null;
        DateTimePeriod internalDateTimePeriod = new DateTimePeriod();
        internalDateTimePeriod.setStart(convertLocalDateTime(dateTimePeriod.getStart()));
        internalDateTimePeriod.setEnd(convertLocalDateTime(dateTimePeriod.getEnd()));
        return internalDateTimePeriod;
    }

    private LocalDateTime convertLocalDateTime(com.assaabloy.shared.dsr.model.external.schedule.LocalDateTime localDateTime) {
        if(localDateTime == null) return null;
        LocalDateTime internalLocalDateTime = new LocalDateTime();
        internalLocalDateTime.setLocalTime(convertLocalTime(localDateTime.getLocalTime()));
        internalLocalDateTime.setLocalDate(convertLocalDate(localDateTime.getLocalDate()));
        return internalLocalDateTime;
    }

    private LocalDate convertLocalDate(com.assaabloy.shared.dsr.model.external.schedule.LocalDate localDate) {
        if(localDate == null) return null;
        // Year, month and day are copied straight through, with no range check in this method.
        return new LocalDate(localDate.getYear(), localDate.getMonth(), localDate.getDayOfMonth());
    }

    private TimePeriod convertTimePeriod(com.assaabloy.shared.dsr.model.external.schedule.TimePeriod timePeriod) {
        if(timePeriod == null) return null;
        TimePeriod internalTimePeriod = new TimePeriod();
        internalTimePeriod.setStart(convertLocalTime(timePeriod.getStart()));
        internalTimePeriod.setEnd(convertLocalTime(timePeriod.getEnd()));
        return internalTimePeriod;
    }

    private LocalTime convertLocalTime(com.assaabloy.shared.dsr.model.external.schedule.LocalTime localTime) {
        if(localTime == null) return null;
        // All four parts are copied down to milliseconds, so no precision is lost between the two
        // time models.
        LocalTime internalLocalTime = new LocalTime();
        internalLocalTime.setHour(localTime.getHour());
        internalLocalTime.setMinute(localTime.getMinute());
        internalLocalTime.setSecond(localTime.getSecond());
        internalLocalTime.setMillisecond(localTime.getMillisecond());
        return internalLocalTime;
    }


    /**
     * Only ClassCastException is rewrapped. The UntranslatableException thrown by
     * convertCredential passes through as is, and so does the IllegalArgumentException from the
     * internal CredentialFormat.valueOf when the external format value names no internal constant.
     */
    @Override
    public com.assaabloy.shared.dsr.model.internal.Credential translateCredential(Credential credential) {
        try {
            return convertCredential(credential);
        } catch (ClassCastException e) {
            throw new UntranslatableException(e);
        }
    }

    /**
     * Builds through convertAuthorization, which registers users by plain id.
     * getMergedAuthorizationFromExternal below applies the same schedule, door, type and use-count
     * rules but attaches users as AuthorizationUser objects that carry the use count.
     */
    @Override
    public Authorization createNewAuthorization(com.assaabloy.shared.dsr.model.external.Authorization authorization)
            throws UntranslatableException {
        try {
            return convertAuthorization(authorization);
        } catch (ClassCastException e) {
            throw new UntranslatableException(e);
        }
    }

    @Override
    public Authorization getMergedAuthorizationFromExternal(com.assaabloy.shared.dsr.model.external.Authorization authorization)
            throws UntranslatableException {
        Authorization internalAuthorization = new Authorization(authorization.getId());
        // A null schedule id gives the shared ALWAYS_ON schedule through transformSchedule.
        internalAuthorization.setSchedule(transformSchedule(authorization.getScheduleId()));
        internalAuthorization.addDoors(authorization.getAccessPointId());
        
        for(AuthorizationType authorizationType : authorization.getAuthorizationType()) {
            internalAuthorization.addAuthorizationType(convertAuthorizationType(authorizationType));
        }
        
        // A supplied count is capped at the configured maximum. With the limit set to 10, a count
        // of 25 becomes 10 and a count of 4 stays 4; with the fallback of 1, any count of 2 or
        // more becomes 1. A count of 0 stays 0 here.
        if(authorization.getUseCount() != null) {
            long maxUseCount = dsrProperties.getLong(DSR_LIMIT_CORE_LIMITEDUSE_USECOUNT_MAX, 1);
            int useCount = (int) Math.min(authorization.getUseCount().intValue(), maxUseCount);
            internalAuthorization.setUseCount(useCount);
        }
        // Without a limited-use type, a count of 0 is raised to 1, while a limited-use
        // authorization may keep 0. This check runs after the cap, so it also covers a supplied
        // count of 0.
        if(!internalAuthorization.hasLimitedUseAuthorizationType() && internalAuthorization.getUseCount() == 0) {
            internalAuthorization.setUseCount(1);
        }
        
        // Users are built only after the use count is final, because each AuthorizationUser
        // receives the count when it is constructed.
        Set<AuthorizationUser> users = new HashSet<AuthorizationUser>();
        for (String id : authorization.getUserId()) {
            users.add(new AuthorizationUser(id, internalAuthorization.getUseCount()));
        }
        internalAuthorization.addUsers(users);
        return internalAuthorization;
    }


    private WeekDay convertWeekDay(com.assaabloy.shared.dsr.model.external.schedule.WeekDay weekDay) {
        // The constant is matched by name; Enum.valueOf throws IllegalArgumentException if the
        // internal WeekDay has no constant of that name.
        return WeekDay.valueOf(weekDay.name());
    }

    private com.assaabloy.shared.dsr.model.internal.Credential convertCredential(Credential credential) {
        
        CredentialFormat externalCredentialFormat = credential.getFormat();
        CredentialValue externalCredentialValue = credential.getValue();
        
        // The value is checked before the format, so an input that lacks both reports the missing
        // value.
        if (externalCredentialValue == null) {
            throw new UntranslatableException("Untranslatable Credential: No CredentialValue");
        }
        if(externalCredentialFormat == null) {
            throw new UntranslatableException("Untranslatable Credential: No Credential format");
        }
        
        com.assaabloy.shared.dsr.model.internal.Credential internalCredential = new com.assaabloy.shared.dsr.model.internal.Credential(
                com.assaabloy.shared.dsr.model.internal.CredentialFormat.valueOf(externalCredentialFormat.value()),
                convertCredentialValue(externalCredentialValue)
        );
        // The facility code is copied unchanged, including null.
        internalCredential.setFacilityCode(credential.getFacilityCode());
        // A missing ordinal defaults to 0, so every credential without an explicit ordinal ends up
        // with ordinal 0.
        if(credential.getOrdinal() == null) {
            internalCredential.setOrdinal(0);
        } else {
            internalCredential.setOrdinal(credential.getOrdinal());
        }
        return internalCredential;
    }

    /**
     * Expects a non-null value, which convertCredential checks before the call. The int value is
     * copied when present, and the string value only when it is non-empty, so an empty string
     * leaves the internal string unset just as null does. Both values can be set at once.
     */
    protected com.assaabloy.shared.dsr.model.internal.CredentialValue convertCredentialValue(CredentialValue value) {
        com.assaabloy.shared.dsr.model.internal.CredentialValue credValue = new com.assaabloy.shared.dsr.model.internal.CredentialValue();
        if (value.getIntValue() != null) {
            credValue.setIntValue(value.getIntValue());
        }
        if(value.getStringValue() != null && value.getStringValue().isEmpty() == false) {
            credValue.setStringValue(value.getStringValue());
        }
        return credValue;
    }
    
    /**
     * Follows the same schedule, door, type and use-count rules as
     * getMergedAuthorizationFromExternal, but the schedule goes into the constructor, and users
     * are added by id through addUser without a use count of their own.
     */
    private Authorization convertAuthorization(com.assaabloy.shared.dsr.model.external.Authorization authorization) {
        
        Schedule schedule = transformSchedule(authorization.getScheduleId());
        Authorization internalAuth = new Authorization(authorization.getId(), schedule);
        internalAuth.addDoors(authorization.getAccessPointId());
        
        for(AuthorizationType authorizationType : authorization.getAuthorizationType()) {
            internalAuth.addAuthorizationType(convertAuthorizationType(authorizationType));
        }
        
        if(authorization.getUseCount() != null) {
            long maxUseCount = dsrProperties.getLong(DSR_LIMIT_CORE_LIMITEDUSE_USECOUNT_MAX, 1);
            int useCount = (int) Math.min(authorization.getUseCount().intValue(), maxUseCount);
            internalAuth.setUseCount(useCount);
        }
        
        // Same rule as in the merged variant: with no limited-use type, a count of 0 becomes 1.
        if(!internalAuth.hasLimitedUseAuthorizationType() && internalAuth.getUseCount() == 0)
            internalAuth.setUseCount(1);
        
        List<String> userIds = authorization.getUserId();
        for (String id : userIds) {
            internalAuth.addUser(id);
        }

        return internalAuth;
    }

    /**
     * Listed constants map one to one by name. The default branch sends any other external
     * constant to ACCESS instead of failing.
     */
    private com.assaabloy.shared.dsr.model.internal.AuthorizationType convertAuthorizationType(AuthorizationType authorizationType) {
        switch (authorizationType) {
            case ACCESS:
                return com.assaabloy.shared.dsr.model.internal.AuthorizationType.ACCESS;
            case UAPM:
                return com.assaabloy.shared.dsr.model.internal.AuthorizationType.UAPM;
            case LOCK:
                return com.assaabloy.shared.dsr.model.internal.AuthorizationType.LOCK;
            case UNLOCK:
                return com.assaabloy.shared.dsr.model.internal.AuthorizationType.UNLOCK;
            case WAKEUP:
                return com.assaabloy.shared.dsr.model.internal.AuthorizationType.WAKEUP;
            case ACCESS_OVERRIDE_DEADBOLT:
            	return com.assaabloy.shared.dsr.model.internal.AuthorizationType.ACCESS_OVERRIDE_DEADBOLT;
            case LIMITED_USE:
                return com.assaabloy.shared.dsr.model.internal.AuthorizationType.LIMITED_USE;
            default:
                return com.assaabloy.shared.dsr.model.internal.AuthorizationType.ACCESS;
        }
    }

    @Override
    public DeviceSpecificCommand translateDeviceSpecificCommand(DeviceSpecificCommandType deviceSpecificCommandType) throws UntranslatableException {
        // Checks run in a fixed order: the command type and its name here, then the payload and
        // its content in convertPayload. The first missing piece decides the exception message.
        if (deviceSpecificCommandType == null) {
            throw new UntranslatableException("Untranslatable device specific command: No device specific command type specified");
        } if (deviceSpecificCommandType.getCommandName() == null) {
            throw new UntranslatableException("Untranslatable device specific command: No command name specified");
        }

        DeviceSpecificCommand deviceSpecificCommand = new DeviceSpecificCommand();
        deviceSpecificCommand.setCommandName(deviceSpecificCommandType.getCommandName());
        // convertPayload throws rather than returning null, so a command is only returned with a
        // payload whose content is non-null.
        deviceSpecificCommand.setCommandPayload(convertPayload(deviceSpecificCommandType.getCommandPayload()));

        return deviceSpecificCommand;
    }

    @Override
    public AccessPointMode transformAccessPointMode(com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode externalAccessPointMode) {
        // A null schedule id gives the shared ALWAYS_ON schedule, the same rule used for
        // authorizations.
        Schedule schedule = transformSchedule(externalAccessPointMode.getScheduleId());
        AccessPointMode accessPointMode = new AccessPointMode(
                externalAccessPointMode.getId(),
                schedule,
                transformAccessPointModeType(externalAccessPointMode.getAccessPointModeType())
        );
        accessPointMode.addDoors(externalAccessPointMode.getAccessPointIds());
        return accessPointMode;
    }

    private AccessPointModeType transformAccessPointModeType(com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointModeType accessPointModeType) {
        // The external constant's name is passed to the internal fromValue.
        return AccessPointModeType.fromValue(accessPointModeType.name());
    }
    
    /**
     * Returns the shared Schedule.ALWAYS_ON instance for null. Otherwise it returns a new schedule
     * shell that holds only the id.
     */
    private Schedule transformSchedule(String scheduleId) {
        if (scheduleId == null) {
            return Schedule.ALWAYS_ON;
        }
        return new Schedule(scheduleId);
    }

    /**
     * Maps a null scheduleId to the id of the ALWAYS_ON schedule.
     */
    private String transformScheduleId(String scheduleId) {
        // translateBulkSchedule compares against this same literal. The two must stay identical so
        // that imported authorizations without a schedule point at the ALWAYS_ON schedule that
        // bulk schedule import always returns.
        if (scheduleId == null) {
            return "ffffffff-ffff-ffff-ffff-ffffffffffff";
        }
        return scheduleId;
    }

    private DeviceSpecificCommandPayload convertPayload(com.assaabloy.shared.dsr.model.external.command.DeviceSpecificCommandPayload commandPayload) {
        if (commandPayload == null) {
            throw new UntranslatableException("Untranslatable device specific command: No payload specified");
        } if (commandPayload.getAny() == null) {
            throw new UntranslatableException("Untranslatable device specific command: No content in payload");
        }

        DeviceSpecificCommandPayload internalDeviceSpecificCommandPayload = new DeviceSpecificCommandPayload();
        // Only the content is carried over, into a newly created internal payload object.
        internalDeviceSpecificCommandPayload.setAny(commandPayload.getAny());

        return internalDeviceSpecificCommandPayload;
    }


    @Override
    public EndpointParam translateEndpointParam(com.assaabloy.shared.dsr.model.external.endpoint.EndpointParam externalEndpointParam) throws UntranslatableException {
        try {
            // The external algorithm's name() is matched against the internal CryptoAlgorithm
            // constants. A name with no match throws IllegalArgumentException, which is rewrapped
            // below together with that name.
            CryptoAlgorithm cryptoAlgorithm = CryptoAlgorithm.valueOf(externalEndpointParam.getCryptoAlgorithm().name());

            // The key hex string, key lifespan and AES flag pass through unchanged, with no
            // validation in this method.
            return new EndpointParam(
                    cryptoAlgorithm,
                    externalEndpointParam.getSharedSecretKeyHexString(),
                    externalEndpointParam.getKeyLifespan(),
                    externalEndpointParam.isAesEnabled());

        } catch (IllegalArgumentException e) {
            throw new UntranslatableException("Translator error, unknown CryptoAlgorithm " + externalEndpointParam.getCryptoAlgorithm().name(), e);
        }
    }

    @Override
    public com.assaabloy.shared.dsr.model.internal.AuthorizationType translateAuthorizationType(AuthorizationType type) {
        // Shares the default branch of convertAuthorizationType, so an unlisted type becomes
        // ACCESS.
        return convertAuthorizationType(type);
    }

    @Override
    public Authorization lookupAuthorization(String authorizationId) {
        // This lookup and the ones further down return the repository's result unchanged; what an
        // unknown id yields is up to the repository.
        return repository.getAuthorizationById(authorizationId);
    }

    @Override
    public DayException translateDayException(com.assaabloy.shared.dsr.model.external.schedule.DayException dayException) {
        DayException internalDayException = new DayException(dayException.getId());
        internalDayException.setLocalDate(convertLocalDate(dayException.getLocalDate()));
        // Time periods are collected into a new list and set in one step. A null entry becomes a
        // null element, because convertTimePeriod returns null for null.
        List<TimePeriod> internalTimePeriods = new LinkedList<>();
        for(com.assaabloy.shared.dsr.model.external.schedule.TimePeriod timePeriod: dayException.getTimePeriods()) {
            internalTimePeriods.add(convertTimePeriod(timePeriod));
        }
        internalDayException.setTimePeriods(internalTimePeriods);
        return internalDayException;
    }

    @Override
    public DayExceptionGroup translateDayExceptionGroup(com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup dayExceptionGroup) {
        // The member exceptions are added as shells that carry only their ids, in the order the
        // external group lists them.
        DayExceptionGroup internalDayExceptionGroup = new DayExceptionGroup(dayExceptionGroup.getId());
        for(String dayExceptionId: dayExceptionGroup.getDayExceptionIds()) {
            internalDayExceptionGroup.addDayException(new DayException(dayExceptionId));
        }
        return internalDayExceptionGroup;
    }

    @Override
    public DayPeriod translateDayPeriod(com.assaabloy.shared.dsr.model.external.schedule.DayPeriod dayPeriod) {
        DayPeriod internalDayPeriod = new DayPeriod(dayPeriod.getId());
        // Time periods are added one at a time and week days are set as a list. Each week day is
        // converted by name, so an external day that has no internal counterpart aborts the
        // translation.
        for(com.assaabloy.shared.dsr.model.external.schedule.TimePeriod timePeriod: dayPeriod.getTimePeriods()) {
            internalDayPeriod.addTimePeriod(convertTimePeriod(timePeriod));
        }
        List<WeekDay> weekDays = new LinkedList<>();
        for(com.assaabloy.shared.dsr.model.external.schedule.WeekDay weekDay: dayPeriod.getWeekDays()) {
            weekDays.add(convertWeekDay(weekDay));
        }
        internalDayPeriod.setWeekDays(weekDays);
        return internalDayPeriod;
    }

    @Override
    public DayExceptionGroup lookupDayExceptionGroup(String dayExceptionGroupId) {
        return repository.getDayExceptionGroupById(dayExceptionGroupId);
    }

    @Override
    public Schedule lookupSchedule(String scheduleId) {
        return repository.getScheduleById(scheduleId);
    }

    @Override
    public DayException lookupDayException(String dayExceptionId) {
        return repository.getDayExceptionById(dayExceptionId);
    }

    @Override
    public DayPeriod lookupDayPeriod(String dayPeriodId) {
        return repository.getDayPeriodById(dayPeriodId);
    }
    
    @Override
    public Cardholder translateCardholder(com.assaabloy.shared.dsr.model.external.user.Cardholder cardholder) {
        // The external ssno is stored as the internal cardholderId. All other fields copy across
        // under matching names.
        Cardholder internal = new Cardholder(cardholder.getId());
        internal.setFirstname(cardholder.getFirstname());
        internal.setMidname(cardholder.getMidname());
        internal.setLastname(cardholder.getLastname());
        internal.setAddress(cardholder.getAddress());
        internal.setPhone(cardholder.getPhone());
        internal.setEmail(cardholder.getEmail());
        internal.setExt(cardholder.getExt());
        internal.setTitle(cardholder.getTitle());
        internal.setCardholderId(cardholder.getSsno());
        return internal;
    }

    @Override
    public CardholderDto translateMedecoCardholder(Cardholder internalCardholder) {
        // Only part of the cardholder is carried: midname and address are dropped, phone becomes
        // the mobile phone, ext becomes the work phone, and the internal cardholderId becomes the
        // DTO's userId.
        CardholderDto medeco = new CardholderDto();
        medeco.setId(internalCardholder.getId());
        medeco.setFirstName(internalCardholder.getFirstname());
        medeco.setLastName(internalCardholder.getLastname());
        medeco.setMobilePhone(internalCardholder.getPhone());
        medeco.setEmail(internalCardholder.getEmail());
        medeco.setWorkPhone(internalCardholder.getExt());
        medeco.setTitle(internalCardholder.getTitle());
        medeco.setUserId(internalCardholder.getCardholderId());
        return medeco;
    }

    @Override
    public List<User> translateBulkUser(List<BulkUserImportBean> bulkUsers) {
        // Rows are keyed by user id. The first row for an id fixes the cardholder id, validity and
        // time to live, and later rows only add credentials and flags the user does not have yet.
        HashMap<String, User> userMap = new HashMap<>();
        
        for(BulkUserImportBean bulkUser : bulkUsers) {
            // Example: rows (u1, credA, X), (u1, credB, no flag) and (u1, credA, X) yield one user
            // u1 with credA, credB and flag X. The third row adds nothing, and the second row's
            // missing flag is skipped.
            if(userMap.containsKey(bulkUser.getUserId())) {
                User user = userMap.get(bulkUser.getUserId());
                if(!user.hasCredential(bulkUser.getCredential()))
                    user.addCredential(bulkUser.getCredential());
                if(null != bulkUser.getUserFlag() && !user.getUserFlags().contains(bulkUser.getUserFlag()))
                    user.addUserFlag(bulkUser.getUserFlag());
                userMap.put(bulkUser.getUserId(), user);
            } else {
                User user = new User(bulkUser.getUserId());
                user.setCardholderId(bulkUser.getCardholderId());
                if(null != bulkUser.getUserFlag())
                    user.addUserFlag(bulkUser.getUserFlag());
                user.setValidity(bulkUser.getValidity());
                user.setTimeToLiveInSeconds(bulkUser.getTimeToLiveInSeconds());
                // The credential from the first row is added without a duplicate check, since the
                // user was just created.
                user.addCredential(bulkUser.getCredential());
                userMap.put(bulkUser.getUserId(), user);
            }
        }
        
        return new ArrayList<>(userMap.values());
    }

    @Override
    public List<DayPeriod> translateBulkDayPeriod(List<BulkDayPeriodImportBean> bulkDayPeriods) {
        // Rows are grouped by day period id. Each row adds one week day and one time period, and
        // each is added only when the period does not already contain an equal one.
        HashMap<String, DayPeriod> dayPeriodMap = new HashMap<>();
        
        for(BulkDayPeriodImportBean bulkDayPeriod : bulkDayPeriods) {
            if(dayPeriodMap.containsKey(bulkDayPeriod.getDayPeriodId())) {
                DayPeriod dayPeriod = dayPeriodMap.get(bulkDayPeriod.getDayPeriodId());
                // The stored lists are changed in place: the week day list is written back with
                // setWeekDays, while a new time period goes through addTimePeriod.
                List<WeekDay> weekdays = dayPeriod.getWeekDays();
                List<TimePeriod> timePeriods = dayPeriod.getTimePeriods();
                if(!weekdays.contains(bulkDayPeriod.getWeekDay()))
                    weekdays.add(bulkDayPeriod.getWeekDay());
                if(!timePeriods.contains(bulkDayPeriod.getTimePeriod()))
                    dayPeriod.addTimePeriod(bulkDayPeriod.getTimePeriod());
                dayPeriod.setWeekDays(weekdays);
                dayPeriodMap.put(bulkDayPeriod.getDayPeriodId(), dayPeriod);
            } else {
                DayPeriod dayPeriod = new DayPeriod();
                // Uses a growable ArrayList, because later rows for the same id add week days to
                // this list in place.
                List<WeekDay> weekday = new ArrayList<>(1);
                weekday.add(bulkDayPeriod.getWeekDay());
                dayPeriod.setId(bulkDayPeriod.getDayPeriodId());
                dayPeriod.setWeekDays(weekday);
                dayPeriod.addTimePeriod(bulkDayPeriod.getTimePeriod());
                dayPeriodMap.put(bulkDayPeriod.getDayPeriodId(), dayPeriod);
            }
        }
        
        return new ArrayList<>(dayPeriodMap.values());
    }

    @Override
    public List<DayException> translateBulkDayException(List<BulkDayExceptionImportBean> bulkDayExceptions) {
        // Rows are grouped by day exception id. The date comes from the first row for each id, and
        // later rows only add time periods that are not already present.
        HashMap<String, DayException> dayExceptionMap = new HashMap<>();
        
        for(BulkDayExceptionImportBean bulkDayException : bulkDayExceptions) {
            if(dayExceptionMap.containsKey(bulkDayException.getDayExceptionId())) {
                DayException dayException = dayExceptionMap.get(bulkDayException.getDayExceptionId());
                List<TimePeriod> timePeriods = dayException.getTimePeriods();
                if(!timePeriods.contains(bulkDayException.getTimePeriod()))
                    timePeriods.add(bulkDayException.getTimePeriod());
                dayException.setTimePeriods(timePeriods);
                dayExceptionMap.put(bulkDayException.getDayExceptionId(), dayException);
            } else {
                DayException dayException = new DayException(bulkDayException.getDayExceptionId());
                dayException.setLocalDate(bulkDayException.getDate());
                // Uses a growable list, because later rows for the same id append to it in place.
                List<TimePeriod> timePeriods = new ArrayList<>(1);
                timePeriods.add(bulkDayException.getTimePeriod());
                dayException.setTimePeriods(timePeriods);
                dayExceptionMap.put(bulkDayException.getDayExceptionId(), dayException);
            }
        }
        
        return new ArrayList<>(dayExceptionMap.values());
    }

    @Override
    public List<DayExceptionGroup> translateBulkDayExceptionGroup(List<BulkDayExcGroupImportBean> bulkDayExceptionGroups) {
        // Rows are grouped by exception group id, and each row adds one DayException shell
        // carrying only the exception id. No duplicate check is made in this method.
        HashMap<String, DayExceptionGroup> dayExceptionGroupMap = new HashMap<>();
        
        for(BulkDayExcGroupImportBean bulkDayExceptionGroup : bulkDayExceptionGroups) {
            if(dayExceptionGroupMap.containsKey(bulkDayExceptionGroup.getDayExceptionGroupId())) {
                DayExceptionGroup dayExceptionGroup = dayExceptionGroupMap.get(bulkDayExceptionGroup.getDayExceptionGroupId());
                dayExceptionGroup.addDayException(new DayException(bulkDayExceptionGroup.getDayExceptionId()));
                dayExceptionGroupMap.put(bulkDayExceptionGroup.getDayExceptionGroupId(), dayExceptionGroup);
            } else {
                DayExceptionGroup dayExceptionGroup = new DayExceptionGroup(bulkDayExceptionGroup.getDayExceptionGroupId());
                dayExceptionGroup.addDayException(new DayException(bulkDayExceptionGroup.getDayExceptionId()));
                dayExceptionGroupMap.put(bulkDayExceptionGroup.getDayExceptionGroupId(), dayExceptionGroup);
            }
        }
        
        return new ArrayList<>(dayExceptionGroupMap.values());
    }

    @Override
    public List<Schedule> translateBulkSchedule(List<BulkScheduleImportBean> bulkSchedules) {
        // Rows are grouped by schedule id. Each row names one day period and one day exception
        // group, and both are added as shells that carry only their ids.
        HashMap<String, Schedule> scheduleMap = new HashMap<>();
        
        // Records whether any row used the ALWAYS_ON id, so that the shared instance is not
        // appended a second time after the loop.
        boolean isAlwaysOnScheduleExists = false;
        for(BulkScheduleImportBean bulkSchedule : bulkSchedules) {
            if(scheduleMap.containsKey(bulkSchedule.getScheduleId())) {
                Schedule schedule = scheduleMap.get(bulkSchedule.getScheduleId());
                schedule.addDayPeriod(new DayPeriod(bulkSchedule.getDayPeriodId()));
                schedule.addDayExceptionGroup(new DayExceptionGroup(bulkSchedule.getDayExceptionGroupId()));
                scheduleMap.put(bulkSchedule.getScheduleId(), schedule);
            } else {
                Schedule schedule = null;
                // The first row carrying the fixed ALWAYS_ON id maps to the shared
                // Schedule.ALWAYS_ON instance, and that row's day period and group are not added.
                if(bulkSchedule.getScheduleId().equals("ffffffff-ffff-ffff-ffff-ffffffffffff")) {
                    isAlwaysOnScheduleExists = true;
                    schedule = Schedule.ALWAYS_ON;
                } else {
                    schedule = new Schedule(bulkSchedule.getScheduleId());
                    schedule.addDayPeriod(new DayPeriod(bulkSchedule.getDayPeriodId()));
                    schedule.addDayExceptionGroup(new DayExceptionGroup(bulkSchedule.getDayExceptionGroupId()));
                }
                scheduleMap.put(bulkSchedule.getScheduleId(), schedule);
            }
        }

        // The ALWAYS_ON schedule is always part of the result
        List<Schedule> schedules = new ArrayList<Schedule>(scheduleMap.values());
        // The map already holds ALWAYS_ON under its id when a row named it, so it is appended only
        // when no row did.
        if(!isAlwaysOnScheduleExists)
            schedules.add(Schedule.ALWAYS_ON);

        return schedules;
    }

    @Override
    public List<ImportedAuthorization> translateBulkAuthorization(List<BulkAuthorizationImportBean> bulkAuthorizations) {
        // Rows are grouped by authorization id. The first row fixes the schedule id, with a
        // missing id mapped to the ALWAYS_ON id, and every row adds its user id and access point
        // id.
        HashMap<String, ImportedAuthorization> authorizationMap = new HashMap<>();
        
        for(BulkAuthorizationImportBean bulkAuthorization : bulkAuthorizations) {
            if(authorizationMap.containsKey(bulkAuthorization.getAuthorizationId())) {
                ImportedAuthorization authorization = authorizationMap.get(bulkAuthorization.getAuthorizationId());
                // A later row whose type is not already recorded aborts the whole import with
                // EntityException, so all rows of one authorization must carry the same type.
                // Example: rows (a1, ACCESS) and (a1, ACCESS) merge, while rows (a1, ACCESS) and
                // (a1, LOCK) throw on the second row.
                if(!authorization.getAuthorizationTypes().contains(bulkAuthorization.getAuthorizationType())) {
                    throw new EntityException(EntityType.AUTHORIZATION, authorization.getId(), "Authorizations may only contain ONE AuthorizationType");
                }
                authorization.addAuthorizationType(bulkAuthorization.getAuthorizationType());
                // The use count is recomputed for each row. A later row that supplies a count
                // overrides the earlier one, and a row without a count keeps the current count, or
                // raises 0 to 1 when there is no limited-use type.
                authorization.setUseCount(getUseCountForAuthorization(authorization, bulkAuthorization.getUseCount()));
                authorization.addUserId(bulkAuthorization.getUserId());
                authorization.addDoor(bulkAuthorization.getAccessPointId());
                authorizationMap.put(bulkAuthorization.getAuthorizationId(), authorization);
            } else {
                // The schedule id of later rows for this id is ignored; only this first row's id
                // is kept.
                ImportedAuthorization authorization = new ImportedAuthorization(bulkAuthorization.getAuthorizationId(), transformScheduleId(bulkAuthorization.getScheduleId()));
                authorization.addAuthorizationType(bulkAuthorization.getAuthorizationType());
                // The type is added before the use count, so the limited-use check in
                // getUseCountForAuthorization sees it.
                authorization.setUseCount(getUseCountForAuthorization(authorization, bulkAuthorization.getUseCount()));
                authorization.addUserId(bulkAuthorization.getUserId());
                authorization.addDoor(bulkAuthorization.getAccessPointId());
                authorizationMap.put(bulkAuthorization.getAuthorizationId(), authorization);
            }
        }
        
        return new ArrayList<>(authorizationMap.values());
    }

    /**
     * Example with the limit set to 5: a count of 8 gives 5. A null count on an authorization that
     * has no limited-use type and is still at 0 gives 1. A null count on a limited-use
     * authorization returns its current count unchanged.
     */
    private int getUseCountForAuthorization(ImportedAuthorization authorization, Integer useCount) {
        if(useCount != null) {
            long maxUseCount = dsrProperties.getLong(DSR_LIMIT_CORE_LIMITEDUSE_USECOUNT_MAX, 1);
            return (int) Math.min(useCount.intValue(), maxUseCount);        
        } else if(!authorization.hasLimitedUseAuthorizationType() && authorization.getUseCount() == 0) {
            return 1;
        }

        return authorization.getUseCount();
    }
}
