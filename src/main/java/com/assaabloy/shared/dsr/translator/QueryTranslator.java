/*
 * Turns the support tool's ExternalSearchBean into an InternalSearchBean. It copies the activity
 * type, sort and paging fields, converts the XML dates to Date, and takes the serial numbers from
 * the search list. Null input, or any exception along the way, gives null, and an exception is
 * logged. Callers therefore have to handle a null query.
 */
package com.assaabloy.shared.dsr.translator;

import com.assaabloy.shared.dsr.model.internal.log.InternalSearchBean;
import com.assaabloy.shared.dsr.support.model.parameter.ExternalSearchBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class QueryTranslator implements Translator<InternalSearchBean, ExternalSearchBean> {

	private static final Logger LOGGER = LogManager.getLogger(QueryTranslator.class);

	@Override
	public ExternalSearchBean externalize(InternalSearchBean internal) {
		return null;
	}

	@Override
	public InternalSearchBean internalizer(ExternalSearchBean external) {
		LOGGER.info("START - > Translate support tool activity search bean into DSR internal search bean");

		// Built before the null check; it is discarded when the input is null.
		InternalSearchBean query = new InternalSearchBean();

		try {
			if (external == null) {
				return null;
			}

			query.setActivityType(external.getActivityType());

			if (external.getStartDate() != null) {
				// Goes from XMLGregorianCalendar through GregorianCalendar to a Date instant; a
				// null date is skipped and leaves the bound unset.
				query.setStartDate(external.getStartDate().toGregorianCalendar().getTime());
			}
			if (external.getEndDate() != null) {
				query.setEndDate(external.getEndDate().toGregorianCalendar().getTime());
			}

			if (external.getSearchList() != null && external.getSearchList().getSerialNumberList() != null) {
				query.setSearchList(external.getSearchList().getSerialNumberList());
			}

			query.setSortBy(external.getSortBy());
			query.setSortOrder(external.getSortOrder());
			// An unset maxResults arrives here as 0 and is passed on as 0.
			query.setMaxResult(external.getMaxResults());
			query.setOffset(external.getOffset());

			LOGGER.info("END - > Translate support tool activity search bean into DSR internal search bean");
			return query;
		} catch (Exception e) {
			LOGGER.error("EXCEPTION - > Translate support tool activity search bean into DSR internal search bean"
					+ e.getMessage());
			return null;
		}
	}

}
