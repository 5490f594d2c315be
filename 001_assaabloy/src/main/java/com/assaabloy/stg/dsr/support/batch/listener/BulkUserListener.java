package com.assaabloy.stg.dsr.support.batch.listener;

import com.assaabloy.shared.dsr.chaosrouter.provisioning.ProvisioningServiceInterface;
import com.assaabloy.shared.dsr.model.external.BulkUserImportBean;
import com.assaabloy.shared.dsr.sargent.UserService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.core.ItemWriteListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("bulkUserListener")
public class BulkUserListener implements 
		ItemWriteListener<BulkUserImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Autowired
	private ProvisioningServiceInterface provisioningService;
	
	@Autowired
	private UserService userService;

	@Override
	public void beforeWrite(List<? extends BulkUserImportBean> items) {
		// Code to remove all users from DB
		BULK_IMPORT_LOGGER.info("Removing all users from DB");
		
		userService.removeAllUserpositionHelper();
		provisioningService.removeAllUser();
		
		BULK_IMPORT_LOGGER.info("Removed all users from DB");
	}

	@Override
	public void afterWrite(List<? extends BulkUserImportBean> items) {

	}

	@Override
	public void onWriteError(Exception exception,
			List<? extends BulkUserImportBean> items) {

	}

}
