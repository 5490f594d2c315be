/*
 * Converts a support-tool battery search request into the internal battery search bean by copying
 * its date range, serial-number filter, sort, paging and all-endpoints flag, and it turns any
 * failure into a logged null result instead of throwing.
 */
package com.assaabloy.shared.dsr.translator;

import com.assaabloy.shared.dsr.model.internal.log.BatteryInternalSearchBean;
import com.assaabloy.shared.dsr.support.model.parameter.BatterySearchBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BatteryBeanTranslator implements Translator<BatteryInternalSearchBean, BatterySearchBean> {

	private static final Logger LOGGER = LogManager.getLogger(BatteryBeanTranslator.class);

	@Override
	public BatterySearchBean externalize(BatteryInternalSearchBean internal) {
		return null;
	}

	@Override
	public BatteryInternalSearchBean internalizer(BatterySearchBean external) {
		LOGGER.info("START - > Translate support tool battery search bean into DSR internal search bean");
		
		BatteryInternalSearchBean query = new BatteryInternalSearchBean();
		
		try {
			// A null request returns null before anything is copied, and the bean created above is
			// discarded.
			if (external == null) {
				return null;
			}

			if (external.getStartDate() != null) {
				query.setStartDate(external.getStartDate().toGregorianCalendar().getTime());
			}
			if (external.getEndDate() != null) {
				query.setEndDate(external.getEndDate().toGregorianCalendar().getTime());
			}

			// The serial-number filter is copied only when both the wrapper and its inner list
			// exist.
			if(external.getSearchList()!=null && external.getSearchList().getSerialNumberList()!=null){
				query.setSearchList(external.getSearchList().getSerialNumberList());
			}
			
			// Sort and paging values are copied without checks, so nulls pass straight through.
			query.setSortBy(external.getSortBy());
			query.setSortOrder(external.getSortOrder());
			query.setMaxResult(external.getMaxResults());
			query.setOffset(external.getOffset());

			query.setAllBatteryEndPointSelected(external.isAllBatteryEndPointSelected());
			
			LOGGER.info("END - > Translate support tool  search bean into DSR internal search bean");
			return query;
		} catch (Exception e) {
			LOGGER.error("EXCEPTION - > Translate support tool  search bean into DSR internal search bean"
					+ e.getMessage());
			return null;
		}
	}

}
