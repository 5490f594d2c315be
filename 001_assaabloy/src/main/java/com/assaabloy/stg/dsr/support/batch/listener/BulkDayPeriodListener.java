package com.assaabloy.stg.dsr.support.batch.listener;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkDayPeriodImportBean;
import com.assaabloy.shared.dsr.sargent.TimeZoneService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkDayPeriodListener")
public class BulkDayPeriodListener implements ItemWriteListener<BulkDayPeriodImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private TimeZoneService timeZoneService;
	
	@Override
	public void beforeWrite(List<? extends BulkDayPeriodImportBean> items) {
		// Code to remove all day periods from DB		
		BULK_IMPORT_LOGGER.info("Removing all day periods from DB");
		
		timeZoneService.removeAllTimeZonePositionHelper();
		provisioningService.removeAllDayPeriod();
		
		BULK_IMPORT_LOGGER.info("Removed all day periods from DB");
	}

	@Override
	public void afterWrite(List<? extends BulkDayPeriodImportBean> items) {

	}

	@Override
	public void onWriteError(Exception exception,
			List<? extends BulkDayPeriodImportBean> items) {

	}

}
