/*
 * Reads day exception group import items from a flat file through FlatFileItemReader and closes
 * the underlying resource at end of input or on the first parse failure.
 */
package com.assaabloy.stg.dsr.support.batch.reader;

import com.assaabloy.shared.dsr.model.external.BulkDayExcGroupImportBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.ParseException;
import org.springframework.batch.item.file.FlatFileItemReader;

public class BulkDayExceptionGroupReader extends FlatFileItemReader<BulkDayExcGroupImportBean> {
	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Override
	protected BulkDayExcGroupImportBean doRead() throws Exception {
		try {
			BulkDayExcGroupImportBean dayExceptionGroup = super.doRead();
			if (dayExceptionGroup == null) {
				super.doClose();
			}
			return dayExceptionGroup;
		} catch (ParseException e) {
			super.doClose();
			// The resource is closed before the message is built, and the rethrown exception
			// carries only text, made of the item count plus one and the cause's message.
			String errorMsg = "Error while parsing file at line number " + (super.getCurrentItemCount() + 1) + " :"
					+ e.getCause().getMessage();
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new ParseException(errorMsg);
		}
	}
}
