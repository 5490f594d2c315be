/*
 * Runs a one-time startup reload of access point provisioning data, driven by two config
 * properties that are read and cleared through logServiceInterface. executeReload does nothing for
 * an OTA build. If the reload-all flag is true, it asks accessControlInterface to reload every
 * confirmed access point and then sets that flag to false. If the flag is not true, it hands over
 * to relaodOutOfSyncLock. That method, when its own flag is true, reloads only confirmed
 * out-of-sync doors whose status description names both the credential control config command and
 * a no-hardware response, then clears its flag.
 */
package com.assaabloy.shared.dsr.reload.scheduler;

import com.assaabloy.shared.dsr.chaosrouter.log.LogServiceInterface;
import com.assaabloy.shared.dsr.model.internal.Door;
import com.assaabloy.shared.dsr.model.internal.SynchronizationStatus;
import com.assaabloy.shared.dsr.modules.DoorEventInterface;
import com.assaabloy.shared.dsr.serviceendpoint.AccessControlInterface;
import com.assaabloy.shared.dsr.util.DsrProperties;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class ReloadAllStartUpScheduler {

	private static final Logger LOGGER = LogManager.getLogger(ReloadAllStartUpScheduler.class);

	@Autowired
	private DoorEventInterface doorEventInterface;
	@Autowired
	private AccessControlInterface accessControlInterface;
	@Autowired
	private LogServiceInterface logServiceInterface;
	
	private static final String DSR_START_RELOAD_FLAG = "dsr.start.reload.all.accesspoint";
	private static final String DSR_START_OUT_OF_SYNC_RELOAD_FLAG = "dsr.start.reload.outOfSync.accesspoint";
	@Autowired
	private DsrProperties dsrProperties;
	

	/**
	 * Executes the startup reload job.
	 */ 

	public void executeReload() {
		LOGGER.info("RELOAD_ALL_ACCESSPOINT: Job started");
		try {
			// The comparison ignores case; a missing dsr.type does not match OTA, so the job
			// continues.
			if("OTA".equalsIgnoreCase(dsrProperties.getProperty("dsr.type"))){
				LOGGER.info("RELOAD_ALL_ACCESSPOINT: Skipping reload accesspoint for OTA build.");
				return;
			}
			String reloadAll = logServiceInterface.getConfigProperty(DSR_START_RELOAD_FLAG);
			// Boolean.parseBoolean gives false for null or for any text other than "true" in any
			// case, so an unset flag means no full reload.
			if (Boolean.parseBoolean(reloadAll)) {
				LOGGER.info("RELOAD_ALL_ACCESSPOINT: dsr.start.reload.all.accesspoint flag is true, So DSR will reload all confirm accesspoints");
				List<String> accesspointIds = doorEventInterface.listAllConfirmAccessPointIds();
				if (CollectionUtils.isNotEmpty(accesspointIds)) {
					LOGGER.info("RELOAD_ALL_ACCESSPOINT: Confirm accesspoints size "+ accesspointIds.size());
					for (String accessPointId : accesspointIds) {
						// Each reload has its own try, so one failing access point is logged and
						// the rest still run.
						try {
							long startTime = System.currentTimeMillis();
							accessControlInterface.reloadAccessPointProvisioningData(accessPointId, null);
							long totalTime = (System.currentTimeMillis() - startTime);
							LOGGER.info("RELOAD_ALL_ACCESSPOINT: Reload command enqueu completed for "+accessPointId+" in "+totalTime+" (ms)");
						}catch (Exception e) {
							LOGGER.error("RELOAD_ALL_ACCESSPOINT:"+accessPointId+ " failed,cause:"+e.getMessage(),e);
						}
					}
				}else {
					LOGGER.info("RELOAD_ALL_ACCESSPOINT: No confirmed accesspoints found");
				}
				try {
					// Cleared after the loop, even when no access points were found, so the next
					// start does not repeat the full reload; a failed write is only logged.
					logServiceInterface.setConfigProperty(DSR_START_RELOAD_FLAG,"false");
				} catch(Exception e) {
					LOGGER.error("RELOAD_ALL_ACCESSPOINT:DB update of property dsr.start.reload.all.accesspoint from true to false failed,cause:"+e.getMessage(),e);
				}		
			}else {
				LOGGER.info(
						"RELOAD_ALL_ACCESSPOINT: dsr.start.reload.all.accesspoint flag is false, DB value "	+ reloadAll + ", So DSR will not reload all confirm accesspoints");
			}
			// Reload Out Of Sync Lock
			if(!Boolean.parseBoolean(reloadAll)) {
				relaodOutOfSyncLock();
			}
		} catch (Exception e) {
			LOGGER.error("RELOAD_ALL_ACCESSPOINT: RELOAD_ALL_ACCESSPOINT Job has failed,cause:"+e.getMessage(),e);
		}
		LOGGER.info("RELOAD_ALL_ACCESSPOINT: Job finished");
	}

	/**
	 * Reload confirmed Out Of Sync Locks whose status reports a credential control config without hardware.
	 */
	private void relaodOutOfSyncLock() {				
		String reloadOutOfSyncAll = logServiceInterface.getConfigProperty(DSR_START_OUT_OF_SYNC_RELOAD_FLAG);		 
		if (!Boolean.parseBoolean(reloadOutOfSyncAll)) {
			LOGGER.info(DSR_START_OUT_OF_SYNC_RELOAD_FLAG + " is set to false " );
			return; 
		}
		List<Door> accesspoints = doorEventInterface.listAccessPoints();
		if(CollectionUtils.isNotEmpty(accesspoints)) {
			for(Door accessPoint: accesspoints) {
				// A door must be confirmed and also be in either out-of-sync status.
				if(accessPoint.isConfirmed() 
						&& (SynchronizationStatus.OUT_OF_SYNC.equals(accessPoint.synchStatus())	|| SynchronizationStatus.OUT_OF_SYNC_INTERNAL.equals(accessPoint.synchStatus()))) {
					String statusDesc = accessPoint.getStatusDescription();
					// Both markers must appear in the description; a door with a null description
					// is skipped.
					if (statusDesc != null && statusDesc.contains("CMD_CREDENTIALCTRLCONFIG") && statusDesc.contains("RESPONSETYPE_NOHARDWARE")) {					
						long startTime = System.currentTimeMillis();
						// Unlike the full reload, a failure here is not caught per door; it
						// reaches executeReload's catch, which ends the loop before the flag below
						// is cleared.
						accessControlInterface.reloadAccessPointProvisioningData(accessPoint.getId(), null);
						long totalTime = (System.currentTimeMillis() - startTime);
						LOGGER.info("RELOAD_ALL_OUT_OF_SYNC_ACCESSPOINT: Reload command enqueu completed for "+accessPoint.getId()+" in "+totalTime+" (ms)");
					}
				}
			}			
		}
		try {
			// Reached even when no door matched, so the pass runs once for each time the flag is
			// set to true.
			logServiceInterface.setConfigProperty(DSR_START_OUT_OF_SYNC_RELOAD_FLAG,"false");
		} catch (Exception e) {
			LOGGER.error("RELOAD_ALL_OUT_OF_SYNC_ACCESSPOINT update of property "+DSR_START_OUT_OF_SYNC_RELOAD_FLAG+" from true to false failed,cause:"+e.getMessage(),e);
		}
		LOGGER.info("RELOAD_ALL_OUT_OF_SYNC_ACCESSPOINT: Job finished");
	}	
}
