/*
 * Converts an internal day exception group into a new external one by copying its id and its day
 * exception ids into a new list. Only the ids of the exceptions are carried over, not the
 * exceptions themselves.
 */
package com.assaabloy.shared.dsr.serviceendpoint.transformer;

import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.stg.commons.collections.Transformer;

import java.util.ArrayList;

public class DayExceptionGroupTransformer implements Transformer<DayExceptionGroup, com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup> {

	@Override
	public com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup transform(DayExceptionGroup internalDayExceptionGroup) {
		com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup externalDeg = new com.assaabloy.shared.dsr.model.external.schedule.DayExceptionGroup();
		externalDeg.setId(internalDayExceptionGroup.getId());
		externalDeg.setDayExceptionIds(new ArrayList<String>(internalDayExceptionGroup.getDayExceptionIds()));
		return externalDeg;
	}
	
}
