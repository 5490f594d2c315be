/*
 * Reads bulk user items from a flat file through FlatFileItemReader, which maps each line with a
 * field set mapper, and closes the resource at end of input or on a parse failure.
 */
package com.assaabloy.stg.dsr.support.batch.reader;

import com.assaabloy.shared.dsr.model.external.BulkUserImportBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.ParseException;
import org.springframework.batch.item.file.FlatFileItemReader;

public class BulkUserReader extends FlatFileItemReader<BulkUserImportBean> {
	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Override
	protected BulkUserImportBean doRead() throws Exception {
		try {
			BulkUserImportBean user = super.doRead();
			if (user == null) {
				super.doClose();
			}
			return user;
		} catch (ParseException e) {
			super.doClose();
			// The cause here is the mapper's failure, such as a BindException, and its message is
			// appended after the item count plus one.
			String errorMsg = "Error while parsing file at line number " + (super.getCurrentItemCount() + 1)
					+ " :" + e.getCause().getMessage();
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new ParseException(errorMsg);
		}
	}
}
