/*
 * Declares the write side of the provisioning store: add, modify and remove calls for users,
 * cardholders, schedules, day periods, day exceptions, day exception groups, authorizations and
 * access point modes, then calls that clear, reload or relink whole access points or the whole
 * store. A second block serves bulk import: uploading a data file, processing it, tracking its
 * BulkImportStatus and moving the file, with the removeAll and bulkAdd calls that replace whole
 * entity sets. Authorization and access point mode calls take a request id throughout. Users,
 * schedules and schedule parts take one only on modify, plus the cascading user removal, and
 * cardholder calls take none.
 */
package com.assaabloy.shared.dsr.chaosrouter.provisioning;

import com.assaabloy.shared.dsr.chaosrouter.response.OrphanedEntities;
import com.assaabloy.shared.dsr.model.dto.ScheduleDto;
import com.assaabloy.shared.dsr.model.dto.UserDto;
import com.assaabloy.shared.dsr.model.internal.Authorization;
import com.assaabloy.shared.dsr.model.internal.BoardSerialNumberBitStatus;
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

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.activation.DataHandler;

import org.springframework.http.HttpMethod;

/** Stores the provisioning data and pushes its changes to the doors; the UUID arguments are request trace ids. */
public interface ProvisioningServiceInterface {

	void addUser(User user);

	void modifyUser(User user, UUID requestId);

	void removeUser(String userId);

	/**
	 * Unlike removeUser, this variant carries a request id.
	 */
	void removeUserCascading(String userId, UUID requestId);

	void addCardholder(Cardholder cardholder);

	void modifyCardholder(Cardholder cardholder);

	/**
	 * Cardholder removal takes the whole Cardholder rather than an id string, unlike the user and
	 * schedule removals.
	 */
	void removeCardholder(Cardholder cardholder);

	void addSchedule(Schedule schedule);

	void modifySchedule(Schedule schedule, UUID requestId);

	void removeScheduleById(String scheduleId);

	void addDayPeriod(DayPeriod dayPeriod);

	void modifyDayPeriod(DayPeriod dayPeriod, UUID requestId);

	void removeDayPeriod(String dayPeriodId);

	void addDayException(DayException dayException);

	void modifyDayException(DayException dayException, UUID requestId);

	void removeDayException(String dayExceptionId);

	void addDayExceptionGroup(DayExceptionGroup dayExceptionGroup);

	void modifyDayExceptionGroup(DayExceptionGroup dayExceptionGroup, UUID requestId);

	void removeDayExceptionGroup(String dayExceptionGroupId);

	void addAuthorization(Authorization authorization, UUID requestId);

	void modifyAuthorization(Authorization authorization, UUID requestId);

	void removeAuthorizationById(String authorizationId, UUID requestId);

	void addUsersToAuthorization(List<String> userIds, String authorizationId, UUID requestId);

	/**
	 * The parameter order differs from addUsersToAuthorization: here the authorization id comes
	 * first and the user ids last, so a call cannot be copied from the add call by position.
	 */
	void removeUsersFromAuthorization(String authorizationId, UUID requestId, List<String> userIds);

	void addAccessPointsToAuthorization(List<String> accessPointIds, String authorizationId, UUID requestId);

	/**
	 * Takes the Authorization object rather than its id, unlike addAccessPointsToAuthorization.
	 */
	void removeAccessPointsFromAuthorization(Authorization authorization, List<String> accessPointIds, UUID requestId);

	void addAccessPointMode(AccessPointMode accessPointMode, UUID requestId);

	void modifyAccessPointMode(AccessPointMode accessPointMode, UUID requestId);

	void removeAccessPointMode(String accessPointModeId, UUID requestId);

	void clearAll(UUID requestId);

	/**
	 * bulkReload is a boxed Boolean, so callers may pass null, and how null is read is left to the
	 * implementation.
	 */
	void reloadAccessPointProvisioningData(String accessPointId, boolean purgeCommandQueue, UUID requestId, Boolean bulkReload);

	List<String> removeAllAuthorizationsFromAccessPoint(String accessPointId, UUID requestId);

	List<OrphanedEntities> deleteAllOrphanEntities(UUID requestId);

	/**
	 * Unlike the other access point calls around it, this one takes no request id.
	 */
	void clearAccessPointData(String accessPointId);

	void changeSerialNumber(Door door, String newSerialNumber, List<BoardSerialNumberBitStatus> actionsToBePerformed);

	void reInitializeConfirmedLockConfigurations(String doorType, List<String> customFilterAccessPointIds,
			boolean syncForLockHavingCustomFiltersOnly, List<Integer> updatedConfigItemCodeList, ConfigItemType configItemType);

	void removeAllProvisioningAndLookupAllDoors();

	/**
	 * One map-in, map-out entry point for the OTP configuration, with the HTTP method handed to
	 * the implementation to branch on.
	 */
	Map<String, Object> processOTPConfiguration(Map<String, Object> otpConfiguration, HttpMethod httpMethod);

	void regulateMSFAuditTrails(boolean flag);

	Map<String, String> getAccentraCredentials();

	void saveAccentraCredentials(Map<String, String> credentials);

	Map<String, String> checkDsrMsfBridgeStatus();

	/**
	 * Uploading only reports success as a boolean; processing the file is the separate
	 * processBulkProvisioningDataFile call.
	 */
	boolean uploadBulkProvisioningDataFile(DataHandler fileData, BulkImportType bulkImportType);

	void processBulkProvisioningDataFile(BulkImportStatus bulkImportStatus, BulkImportType bulkImportType);

	BulkImportStatus updateBulkImportStatus(BulkImportStatus bulkImportStatus, boolean retry, boolean updateCountOnly);

	/**
	 * Lets a caller check for a running import of the same type before uploading or processing
	 * another file.
	 */
	boolean isBulkImportAlreadyInProgress(BulkImportType bulkImportType);

	boolean moveBulkFile(BulkImportType bulkImportType, boolean success, boolean restore, long statusId,
			boolean fromFileName, String fileName);

	void removingPreviousFailedFiles(File[] failedFiles);

	/**
	 * The removeAll calls take no arguments and no request id.
	 */
	void removeAllAccessPoint();

	void removeAllUser();

	void removeAllSchedule();

	void removeAllDayPeriod();

	void removeAllDayException();

	void removeAllDayExceptionGroup();

	void removeAllAuthorization();

	void bulkAddUser(List<User> users);

	void bulkAddSchedule(List<Schedule> schedules);

	void bulkAddDayPeriod(List<DayPeriod> dayPeriods);

	void bulkAddDayException(List<DayException> dayExceptions);

	void bulkAddDayExceptionGroup(List<DayExceptionGroup> dayExceptionGroups);

	/**
	 * Authorizations arrive keyed by string together with a separate id set and the numeric id of
	 * the running import's status.
	 */
	void bulkAddAuthorization(Map<String, ImportedAuthorization> authorizationMap, Set<String> authorizationIds, long statusId);

	/**
	 * User and schedule DTOs are passed as lookup maps keyed by id, beside the imported
	 * authorizations and the access point ids.
	 */
	void loadBulkProvisioningData(List<ImportedAuthorization> authorizations, Set<String> accessPointIds,
			Map<String, UserDto> userIdUserDtoMap, Map<String, ScheduleDto> scheduleIdScheduleDtoMap);
}
