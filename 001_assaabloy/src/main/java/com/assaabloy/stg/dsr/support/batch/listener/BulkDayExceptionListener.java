package com.assaabloy.stg.dsr.support.batch.listener;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkDayExceptionImportBean;
import com.assaabloy.shared.dsr.sargent.TimeZoneService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkDayExceptionListener")
public class BulkDayExceptionListener implements 
		ItemWriteListener<BulkDayExceptionImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private TimeZoneService timeZoneService;

	@Override
	public void beforeWrite(List<? extends BulkDayExceptionImportBean> items) {
		
		// Code to remove all day exceptions from DB
		BULK_IMPORT_LOGGER.info("Removing all day exceptions from DB");
		
		timeZoneService.removeAllTimeZonePositionHelper();
		provisioningService.removeAllDayException();
		
		BULK_IMPORT_LOGGER.info("Removed all day exceptions from DB");
		
	}

	@Override
	public void afterWrite(List<? extends BulkDayExceptionImportBean> items) {

	}

	@Override
	public void onWriteError(
			Exception exception,
			List<? extends BulkDayExceptionImportBean> items) {

	}

}
