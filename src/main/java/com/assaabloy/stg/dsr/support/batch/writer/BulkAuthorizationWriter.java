/*
 * Turns each chunk of authorization beans into imported authorizations, adds them in bulk under
 * the job's status id, then loads provisioning data using user and schedule DTOs taken from static
 * maps on BulkAuthorizationListener. The status id is copied from the job parameters in
 * beforeChunk, so write depends on that callback running first. Failures are logged and rethrown,
 * and the timing line is written only when both service calls succeed.
 */
package com.assaabloy.stg.dsr.support.batch.writer;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.dto.ScheduleDto;
import com.assaabloy.shared.dsr.model.dto.UserDto;
import com.assaabloy.shared.dsr.model.external.BulkAuthorizationImportBean;
import com.assaabloy.shared.dsr.model.internal.ImportedAuthorization;
import com.assaabloy.shared.dsr.translator.ExternalToInternalTranslator;
import com.assaabloy.stg.dsr.support.batch.listener.BulkAuthorizationListener;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ChunkListener;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.item.ItemWriter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkAuthorizationWriter")
public class BulkAuthorizationWriter implements ItemWriter<BulkAuthorizationImportBean>, ChunkListener {
	/** Log **/
	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");
	/** Provisioning Service Interface */
	@Autowired
	private ProvisioningServiceInterface provisioningService;
	/** External to Internal bean Translator */
	@Autowired
	private ExternalToInternalTranslator translator;
	

	/** Batch Status id job parameter*/
	private long dbStatusId;

	@Override
	public void write(List<? extends BulkAuthorizationImportBean> bulkAuthorizations) throws Exception {
		Instant before = Instant.now();
		BULK_IMPORT_LOGGER.info("Writing " + bulkAuthorizations.size() +" authorizations data to DB");
		try {
			// Translate bulk authorization to authorizations list
			List<ImportedAuthorization> authorizations = translator
					.translateBulkAuthorization((List<BulkAuthorizationImportBean>) bulkAuthorizations);

			// Create distinct set of authorization IDs
			Set<String> authorizationIds = new HashSet<>();
			// Create distinct set of access point IDs
			Set<String> accessPointIds = new HashSet<>();
			// Create distinct set of user IDs
			Set<String> userIds = new HashSet<>();
			// Create distinct set of schedule IDs
			Set<String> scheduleIds = new HashSet<>();
			// Create Authorization map with authorization Id as key
			Map<String, ImportedAuthorization> authorizationMap = new HashMap<>();
			// collect authorization, access point, user and schedule IDs
			for (ImportedAuthorization authorization : authorizations) {
				// The sets drop repeated ids across the chunk; if two authorizations share an id,
				// the map keeps the later one, while the list passed to loading keeps both.
				authorizationIds.add(authorization.getId());
				accessPointIds.addAll(authorization.getDoorIds());
				userIds.addAll(authorization.getUserIds());
				scheduleIds.add(authorization.getScheduleId());
				authorizationMap.put(authorization.getId(), authorization);
			}
			// Bulk add authorizations
			provisioningService.bulkAddAuthorization(authorizationMap, authorizationIds, dbStatusId);
			// load provisioning data
			provisioningService.loadBulkProvisioningData(authorizations, accessPointIds, getUserIdUserDtoMap(userIds),
					getScheduleIdScheduleDtoMap(scheduleIds));
			// The measured time spans translation, the bulk add and the provisioning load,
			// reported in milliseconds.
			Instant after = Instant.now();
			BULK_IMPORT_LOGGER.info("Written " + bulkAuthorizations.size() +" authorizations data to DB within "+Duration.between(before,after).toMillis()+" milliseconds");
		}catch (Exception e){
			BULK_IMPORT_LOGGER.error("Error while saving data for authorizations:"+e);
			throw e;
		}
	}

	@Override
	public void beforeChunk(ChunkContext context) {
		// Refreshes dbStatusId before each chunk; write passes it to bulkAddAuthorization.
		dbStatusId=context.getStepContext().getStepExecution().getJobExecution().getJobParameters().getLong("dbStatusId");
	}

	@Override
	public void afterChunk(ChunkContext context) { /* This is not used */	}

	@Override
	public void afterChunkError(ChunkContext context) { /* This is not used */ }

	/**
	 * Looks up each schedule id in the listener's static map; an id absent there is still added,
	 * mapped to null.
	 */
	private Map<String, ScheduleDto> getScheduleIdScheduleDtoMap(Set<String> scheduleIds) {
		Map<String, ScheduleDto> scheduleIdScheduleDtoMap = new HashMap<>();
		for (String scheduleId : scheduleIds) {
			scheduleIdScheduleDtoMap.put(scheduleId, BulkAuthorizationListener.scheduleIdScheduleDtoMap.get(scheduleId));
		}
		return scheduleIdScheduleDtoMap;
	}

	/**
	 * Same lookup for user ids, so a user missing from the listener's map also appears here with a
	 * null value.
	 */
	private Map<String, UserDto> getUserIdUserDtoMap(Set<String> userIds) {
		Map<String, UserDto> userIdUserDtoMap = new HashMap<>();
		for (String userId : userIds) {
			userIdUserDtoMap.put(userId, BulkAuthorizationListener.userIdUserDtoMap.get(userId));
		}
		return userIdUserDtoMap;
	}
}
