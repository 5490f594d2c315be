/*
 * Reads day period import items from a flat file through FlatFileItemReader and closes the
 * underlying resource at end of input or when a line fails to parse.
 */
package com.assaabloy.stg.dsr.support.batch.reader;

import com.assaabloy.shared.dsr.model.external.BulkDayPeriodImportBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.ParseException;
import org.springframework.batch.item.file.FlatFileItemReader;

public class BulkDayPeriodReader extends FlatFileItemReader<BulkDayPeriodImportBean> {
	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Override
	protected BulkDayPeriodImportBean doRead() throws Exception {
		try {
			BulkDayPeriodImportBean dayPeriod = super.doRead();
			if (dayPeriod == null) {
				super.doClose();
			}
			return dayPeriod;
		} catch (ParseException e) {
			super.doClose();
			// The reported line number is the base reader's item count plus one, followed by the
			// message of the cause raised while mapping the line.
			String errorMsg = "Error while parsing file at line number " + (super.getCurrentItemCount() + 1) + " :"
					+ e.getCause().getMessage();
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new ParseException(errorMsg);
		}
	}
}
