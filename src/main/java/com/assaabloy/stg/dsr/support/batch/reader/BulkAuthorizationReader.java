/*
 * Reads authorization import items from a flat file through FlatFileItemReader and closes the
 * resource when the base reader returns null at end of input.
 */
package com.assaabloy.stg.dsr.support.batch.reader;

import com.assaabloy.shared.dsr.model.external.BulkAuthorizationImportBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.ParseException;
import org.springframework.batch.item.file.FlatFileItemReader;

public class BulkAuthorizationReader extends FlatFileItemReader<BulkAuthorizationImportBean> {
	private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

	@Override
	protected BulkAuthorizationImportBean doRead() throws Exception {
		try {
			BulkAuthorizationImportBean authorization = super.doRead(); 
			if (authorization == null) {
				super.doClose();
			} 
			return authorization;
		} catch (ParseException e) {
			// A parse error is logged and rethrown as a new ParseException whose text adds the
			// item count plus one and the cause's message; the resource is not closed on this
			// path.
			String errorMsg = "Error while parsing file at line number " + (super.getCurrentItemCount() + 1) + " :"
					+ e.getCause().getMessage();
			BULK_IMPORT_LOGGER.error(errorMsg);
			throw new ParseException(errorMsg); 
		}
	} 
}
