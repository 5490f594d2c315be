package com.assaabloy.shared.dsr.translator;

import com.assaabloy.shared.dsr.exception.UntranslatableException;
import com.assaabloy.shared.dsr.medeco.internal.userservice.CardholderDto;
import com.assaabloy.shared.dsr.model.external.AccessPoint;
import com.assaabloy.shared.dsr.model.external.AccessPointType;
import com.assaabloy.shared.dsr.model.external.BulkAuthorizationImportBean;
import com.assaabloy.shared.dsr.model.external.BulkDayExcGroupImportBean;
import com.assaabloy.shared.dsr.model.external.BulkDayExceptionImportBean;
import com.assaabloy.shared.dsr.model.external.BulkDayPeriodImportBean;
import com.assaabloy.shared.dsr.model.external.BulkScheduleImportBean;
import com.assaabloy.shared.dsr.model.external.BulkUserImportBean;
import com.assaabloy.shared.dsr.model.external.command.DeviceSpecificCommandType;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.AuthorizationType;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.model.internal.Credential;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.DoorType;
import com.assaabloy.shared.dsr.model.internal.ImportedAuthorization;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode;
import com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand;
import com.assaabloy.shared.dsr.model.internal.schedule.DayException;
import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;

import java.util.List;

/**
 * <tt>ExternalToInternalTranslator</tt> is the translator to internalize the external
 * (API) model.
 */
public interface ExternalToInternalTranslator extends ExternalToInternalValueObjectTranslator {

	/**
	 * Lookup an access point from internal model
	 * 
	 * @param ap
	 *            the {@link AccessPoint access point}
	 */
	public Door lookupAccessPoint(AccessPoint ap);

	/**
	 * Lookup an accesspointType from internal model
	 * 
	 * @param apt
	 *            the {@link AccessPointType access point type}
	 */
	public DoorType lookupAccessPointType(AccessPointType apt);

	/**
	 * Translate an external user into an internal {@link com.assaabloy.shared.dsr.model.internal.User user}
	 * 
	 * @param user
	 *            The {@link com.assaabloy.shared.dsr.model.external.user.User user}
	 * @return The {@link com.assaabloy.shared.dsr.model.internal.User user}
	 */
	public User translateUser(com.assaabloy.shared.dsr.model.external.user.User user) throws UntranslatableException;

	/**
	 * Translate an external schedule into an internal
	 * {@link com.assaabloy.shared.dsr.model.internal.schedule.Schedule schedule}
	 * 
	 * @param schedule
	 *            The {@link com.assaabloy.shared.dsr.model.external.schedule.Schedule
	 *            schedule}
	 * @return The {@link com.assaabloy.shared.dsr.model.internal.schedule.Schedule
	 *         schedule}
	 */
	public Schedule translateSchedule(com.assaabloy.shared.dsr.model.external.schedule.Schedule schedule)
			throws UntranslatableException;

	/**
	 * Translate an external credential into an internal
	 * {@link com.assaabloy.shared.dsr.model.internal.Credential credential}
	 * 
	 * @param credential
	 *            The {@link com.assaabloy.shared.dsr.model.external.user.Credential
	 *            credential}
	 * @return The {@link com.assaabloy.shared.dsr.model.internal.Credential
	 *         credential}
	 */
	public Credential translateCredential(com.assaabloy.shared.dsr.model.external.user.Credential credential)
			throws UntranslatableException;

	/**
	 * Create new Authorization in the internal model. In contrast to
	 * {@link #getMergedAuthorizationFromExternal} this method is intended to only be used
	 * when an authorization is being created, and not during imports, as it will
	 * not try to find a matching already existing internal authorization to this
	 * authorization imported from the external model.
	 * 
	 * @param externalAuth
	 *            The {@link com.assaabloy.shared.dsr.model.external.Authorization
	 *            authorization} to be translated
	 * @return The {@link Authorization authorization}
	 */
	public Authorization createNewAuthorization(com.assaabloy.shared.dsr.model.external.Authorization externalAuth)
			throws UntranslatableException;

	/**
	 * Translate an external {@link Authorization} into an internal
	 * {@link Authorization}, merged with an existing Authorization.
	 * 
	 * @param externalAuth
	 *            The {@link com.assaabloy.shared.dsr.model.external.Authorization
	 *            authorization} to be translated
	 * @return The {@link Authorization authorization}
	 */
	public Authorization getMergedAuthorizationFromExternal(
			com.assaabloy.shared.dsr.model.external.Authorization externalAuth) throws UntranslatableException;

	/**
	 * Translate an external {@link DeviceSpecificCommandType device specific
	 * command} into an internal
	 * {@link com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand
	 * device specific command}
	 * 
	 * @param commandType
	 *            the {@link DeviceSpecificCommandType device specific command}
	 *            that should be translated.
	 * @return The
	 *         {@link com.assaabloy.shared.dsr.model.internal.command.DeviceSpecificCommand
	 *         command} that is the correct internal representation of the external
	 *         {@link DeviceSpecificCommandType device specific command}.
	 */
	public DeviceSpecificCommand translateDeviceSpecificCommand(DeviceSpecificCommandType commandType)
			throws UntranslatableException;

	/**
	 * Translate an external access point mode into an
	 * internal
	 * {@link com.assaabloy.shared.dsr.model.internal.accesspointmode.AccessPointMode
	 * access point mode}.
	 * 
	 * @param accessPointMode
	 *            Access point mode that should be translated to an internal form.
	 * @return Internal representation of the specified access point mode.
	 */
	public AccessPointMode transformAccessPointMode(
			com.assaabloy.shared.dsr.model.external.accesspointmode.AccessPointMode accessPointMode);

	/**
	 * Lookup an Authorization from internal model
	 * 
	 * @param authorizationId
	 *            the string authorization id
	 */
	public Authorization lookupAuthorization(String authorizationId);

	/**
	 * Translate an external authorizationType into the internal model
	 * 
	 * @param authorizationType
	 *            the {@link com.assaabloy.shared.dsr.model.external.AuthorizationType authorization type}
	 */
	public AuthorizationType translateAuthorizationType(
			com.assaabloy.shared.dsr.model.external.AuthorizationType authorizationType);

	/**
	 * Translate an external day exception into an internal
	 * {@link DayException day exception}
	 * 
	 * @param dayException
	 *            The day exception to be translated
	 * @return The {@link com.assaabloy.shared.dsr.model.internal.schedule.DayException
	 *         day exception}
	 */
	public DayException translateDayException(com.assaabloy.shared.dsr.model.external.schedule.DayException dayException);

	/**
	 * Translate an external day exception group into an
	 * internal {@link DayExceptionGroup day exception group}
	 * 
	 * @param dayExceptionGroup
	 *            The day exception group
	 * @return The
	 *         {@link com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup
	 *         day exception group}
	 */
	public DayExceptionGroup translateDayExceptionGroup(
			com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup dayExceptionGroup);

	/**
	 * Translate an external day period into an internal
	 * {@link DayPeriod day period}
	 * 
	 * @param dayPeriod
	 *            The day period
	 * @return The
	 *         {@link com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod day
	 *         period}
	 */
	public DayPeriod translateDayPeriod(com.assaabloy.shared.dsr.model.external.schedule.DayPeriod dayPeriod);

	/**
	 * Lookup an dayException group from internal model
	 * 
	 * @param groupid
	 *            the string of group id
	 */
	public DayExceptionGroup lookupDayExceptionGroup(String groupid);

	/**
	 * Lookup an schedule from internal model
	 * 
	 * @param scheduleid
	 *            the string of schedule id
	 */
	public Schedule lookupSchedule(String scheduleid);

	/**
	 * Lookup an day exception from internal model
	 * 
	 * @param dayExcId
	 *            the string of day exception id
	 */
	public DayException lookupDayException(String dayExcId);

	/**
	 * Lookup an dayperiod from internal model
	 * 
	 * @param dayperiodid
	 *            the string of dayperiodid
	 */
	public DayPeriod lookupDayPeriod(String dayperiodid);

	/**
	 * Transalte an external cardHolder into an internal
	 * {@link com.assaabloy.shared.dsr.model.internal.Cardholder cardholder}
	 * 
	 * @param cardHolder
	 *            The {@link com.assaabloy.shared.dsr.model.external.user.Cardholder
	 *            cardHolder}
	 * @return The {@link com.assaabloy.shared.dsr.model.internal.Cardholder
	 *         cardHolder}
	 */
	public Cardholder translateCardholder(com.assaabloy.shared.dsr.model.external.user.Cardholder cardHolder);

	/**
	 * Transalte an internal cardHolder into a medeco
	 * {@link CardholderDto cardHolder}
	 * 
	 * @param cardHolder
	 *            The {@link com.assaabloy.shared.dsr.model.internal.Cardholder
	 *            cardHolder}
	 * @return The {@link CardholderDto cardHolder}
	 */
	public CardholderDto translateMedecoCardholder(Cardholder cardHolder);

	/**
	 * Translates list of {@link BulkUserImportBean} object to list of
	 * {@link User} object
	 * 
	 * @param bulkuserList
	 */
	List<User> translateBulkUser(List<BulkUserImportBean> bulkuserList);

	/**
	 * Transaltes list of {@link BulkDayExceptionImportBean} object to list of
	 * {@link DayException} object
	 * 
	 * @param bulkDayExcList
	 */
	List<DayException> translateBulkDayException(List<BulkDayExceptionImportBean> bulkDayExcList);

	/**
	 * Translates list of {@link BulkDayExcGroupImportBean} object to list of
	 * {@link DayExceptionGroup} object
	 * 
	 * @param bulkDayExcGroupList
	 */
	List<DayExceptionGroup> translateBulkDayExceptionGroup(List<BulkDayExcGroupImportBean> bulkDayExcGroupList);

	
	/**
	 * Translates list of {@link BulkScheduleImportBean} object to list of
	 * {@link Schedule} object
	 * 
	 * @param bulkScheduleList
	 */
	List<Schedule> translateBulkSchedule(List<BulkScheduleImportBean> bulkScheduleList);

	
	/**
	 * Translates list of {@link BulkDayPeriodImportBean} object to list of
	 * {@link DayPeriod} object
	 * 
	 * @param bulkDayPeriodList
	 */
	List<DayPeriod> translateBulkDayPeriod(List<BulkDayPeriodImportBean> bulkDayPeriodList);

	
	/**
	 * Translates list of {@link BulkAuthorizationImportBean} object to list of
	 * {@link ImportedAuthorization} object
	 * 
	 * @param bulkAuthorizationList
	 */
	List<ImportedAuthorization> translateBulkAuthorization(List<BulkAuthorizationImportBean> bulkAuthorizationList);

}
