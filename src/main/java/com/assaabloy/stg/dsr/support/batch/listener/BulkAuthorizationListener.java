/*
 * Removes all authorizations before the first chunk of a bulk authorization import is written,
 * then loads every schedule and user into two public static maps keyed by id. beforeStep arms
 * needToRemoveData, beforeWrite removes and loads while the flag is armed, and afterWrite disarms
 * it. afterStep sets both maps back to null, and onWriteError rebuilds them from queryService.
 * Because the maps are static, they are shared process-wide and hold data only between the first
 * write and the end of the step.
 */
package com.assaabloy.stg.dsr.support.batch.listener;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.chaosrouter.query.QueryServiceInterface;
import com.assaabloy.shared.dsr.model.dto.ScheduleDto;
import com.assaabloy.shared.dsr.model.dto.UserDto;
import com.assaabloy.shared.dsr.model.external.BulkAuthorizationImportBean;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.shared.dsr.sargent.TimeZoneService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.StepExecutionListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkAuthorizationListener")
public class BulkAuthorizationListener implements 
		StepExecutionListener,
		ItemWriteListener<BulkAuthorizationImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");
	
	/**
	 * Built on the first write, rebuilt on a write error and set to null by afterStep, so any code
	 * reading it outside that window gets null.
	 */
	public static Map<String, ScheduleDto> scheduleIdScheduleDtoMap;
	
	/**
	 * Has the same lifecycle as scheduleIdScheduleDtoMap, filled from queryService.listAllUsers().
	 */
	public static Map<String, UserDto> userIdUserDtoMap;
	
	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private TimeZoneService timeZoneService;
	
	@Autowired
	private QueryServiceInterface queryService;
	
	private boolean needToRemoveData;
	
	@Override
	public void beforeStep(StepExecution stepExecution) {
		needToRemoveData = true;
	}

	@Override
	public ExitStatus afterStep(StepExecution stepExecution) {
		// Re-arms the flag at the end of the step as well as at its start.
		needToRemoveData = true;
		
		// Clearing the cached schedule and user maps once the step is done
		scheduleIdScheduleDtoMap = null;
		userIdUserDtoMap = null;
		// Returning null leaves the step's exit status as Spring Batch set it.
		return null;
	}

	@Override
	public void beforeWrite(List<? extends BulkAuthorizationImportBean> items) {
		
		// On the first write of the step, the time-zone position helper data and old
		// authorizations are removed before the lookups are loaded, so the maps reflect the store
		// as the new authorizations start to arrive.
		if(needToRemoveData) {
			// Code to remove all existing authorizations from DB.
			BULK_IMPORT_LOGGER.info("Removing all authorizations from DB");
			
			timeZoneService.removeAllTimeZonePositionHelper();
			provisioningService.removeAllAuthorization();
			
			BULK_IMPORT_LOGGER.info("Removed all authorizations from DB");
			
			BULK_IMPORT_LOGGER.info("Fetching All Schedules & Users from DB");
			// Each getter assigns the static field itself and returns that same map, so this
			// assignment stores the object that is already in place.
			scheduleIdScheduleDtoMap = getScheduleIdScheduleDtoMap();
			userIdUserDtoMap = getUserIdUserDtoMap();
			BULK_IMPORT_LOGGER.info("Fetched All Schedules & Users from DB");
		}
		
	}

	@Override
	public void afterWrite(List<? extends BulkAuthorizationImportBean> items) {
		// From here on, later chunks reuse the loaded maps without removing or reloading anything.
		needToRemoveData = false;
	}

	@Override
	public void onWriteError(Exception exception,
			List<? extends BulkAuthorizationImportBean> items) {
		// Fetching the cached maps again on a write error; the authorizations written earlier in the step stay.
		scheduleIdScheduleDtoMap = getScheduleIdScheduleDtoMap();
		// needToRemoveData is not changed here, so if the failed write was the first one, the next
		// write removes authorizations again and reloads both maps.
		userIdUserDtoMap = getUserIdUserDtoMap();
	}
	
	/**
	 * Maps each schedule id to a ScheduleDto that wraps the schedule; for example, schedules "A"
	 * and "B" give {A→dto(A), B→dto(B)}. A later schedule with a duplicate id replaces the earlier
	 * entry.
	 */
	private Map<String, ScheduleDto> getScheduleIdScheduleDtoMap() {
		
		List<Schedule> schedules = queryService.listAllSchedules();
		// The static field is replaced before the loop runs, so it holds the new map even before
		// the caller assigns it.
		scheduleIdScheduleDtoMap = new HashMap<String, ScheduleDto>();
		ScheduleDto scheduleDto = null;
		
		// A null or empty list still returns the new empty map, never null.
		if(schedules != null && !schedules.isEmpty()) {
			for (Schedule schedule : schedules) {
				scheduleDto = new ScheduleDto(schedule.getId());
				scheduleDto.setSchedule(schedule);
				scheduleIdScheduleDtoMap.put(schedule.getId(), scheduleDto);
			}
			return scheduleIdScheduleDtoMap;
		}
		
		return scheduleIdScheduleDtoMap;
	}
	
	/**
	 * Builds a map from user id to a UserDto wrapping the user, in the same way as the schedule
	 * version: the last duplicate id wins, and a null or empty list gives an empty map.
	 */
	private Map<String, UserDto> getUserIdUserDtoMap() {
		
		List<User> users = queryService.listAllUsers();
		userIdUserDtoMap = new HashMap<String, UserDto>();
		UserDto userDto = null;
		
		if(users != null && !users.isEmpty()) {
			for (User user : users) {
				userDto = new UserDto(user.getId());
				userDto.setUser(user);
				userIdUserDtoMap.put(user.getId(), userDto);
			}
			return userIdUserDtoMap;
		}
		
		return userIdUserDtoMap;
		
	}

}
