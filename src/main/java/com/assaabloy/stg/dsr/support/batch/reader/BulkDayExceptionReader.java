/*
 * Reads day exception import items from a flat file through FlatFileItemReader and closes the
 * underlying resource once input runs out or a line fails to parse.
 */
package com.assaabloy.stg.dsr.support.batch.reader;

import com.assaabloy.shared.dsr.model.external.BulkDayExceptionImportBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.ParseException;
import org.springframework.batch.item.file.FlatFileItemReader;

public class BulkDayExceptionReader extends FlatFileItemReader<BulkDayExceptionImportBean> {

	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Override
	protected BulkDayExceptionImportBean doRead() throws Exception {
		try {
			BulkDayExceptionImportBean dayException = super.doRead();
			if (dayException == null) {
				super.doClose();
			}
			return dayException;
		} catch (ParseException e) {
			super.doClose();
			// The line mapper's failure is this exception's cause; its message is logged and
			// rethrown after a line number equal to the item count plus one.
			String errorMsg = "Error while parsing file at line number " + (super.getCurrentItemCount() + 1) + " :"
					+ e.getCause().getMessage();
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new ParseException(errorMsg);
		}
	}
}
