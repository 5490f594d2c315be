/*
 * Reads access point import items from a flat file through FlatFileItemReader and closes the
 * underlying resource once input runs out or a line fails to parse.
 */
package com.assaabloy.stg.dsr.support.batch.reader;

import com.assaabloy.shared.dsr.model.external.AccessPointImportBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.ParseException;
import org.springframework.batch.item.file.FlatFileItemReader;

public class BulkAccessPointReader extends FlatFileItemReader<AccessPointImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Override
	protected AccessPointImportBean doRead() throws Exception {
		try {
			AccessPointImportBean accessPoint = super.doRead();
			if (accessPoint == null) {
				super.doClose();
			}
			return accessPoint;
		} catch (org.springframework.batch.item.ParseException e) {
			super.doClose();
			// The line mapper's failure arrives as this exception's cause, and its message is
			// rethrown with a line number taken from the item count plus one, without the cause
			// attached.
			String errorMsg = "Error while parsing file at line number " + (super.getCurrentItemCount() + 1) + " :"
					+ e.getCause().getMessage();
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new ParseException(errorMsg);
		}
	}
}
