package com.assaabloy.stg.dsr.support.batch.listener;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkScheduleImportBean;
import com.assaabloy.shared.dsr.sargent.TimeZoneService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkScheduleListener")
public class BulkScheduleListener implements 
		ItemWriteListener<BulkScheduleImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private TimeZoneService timeZoneService;
	
	@Override
	public void beforeWrite(List<? extends BulkScheduleImportBean> items) {
		// Code to remove all schedules from DB
		BULK_IMPORT_LOGGER.info("Removing all schedules from DB");
		
		timeZoneService.removeAllTimeZonePositionHelper();
		provisioningService.removeAllSchedule();
		
		BULK_IMPORT_LOGGER.info("Removed all schedules from DB");
	}

	@Override
	public void afterWrite(List<? extends BulkScheduleImportBean> items) {

	}

	@Override
	public void onWriteError(Exception exception,
			List<? extends BulkScheduleImportBean> items) {

	}

}
