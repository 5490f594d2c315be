/*
 * Converts an internal day exception into a new external one: its id, each of its time periods
 * through the shared DateTimePeriodTransformer, and its local date.
 */
package com.assaabloy.shared.dsr.serviceendpoint.transformer;

import com.assaabloy.shared.dsr.model.internal.schedule.DayException;
import com.assaabloy.shared.dsr.model.internal.schedule.TimePeriod;
import com.assaabloy.stg.commons.collections.Transformer;

public class DayExceptionTransformer implements Transformer<DayException, com.assaabloy.shared.dsr.model.external.schedule.DayException> {

	private final DateTimePeriodTransformer dateTimePeriodTransformer = new DateTimePeriodTransformer();
	
	@Override
	public com.assaabloy.shared.dsr.model.external.schedule.DayException transform(DayException internalDe) {
		com.assaabloy.shared.dsr.model.external.schedule.DayException externalDe = new com.assaabloy.shared.dsr.model.external.schedule.DayException();
        externalDe.setId(internalDe.getId());
        // Periods are appended in iteration order to the list returned by the external getter. A
        // null period becomes a null entry, and a null date gives a null local date.
        for (TimePeriod timePeriod : internalDe.getTimePeriods()) {
           externalDe.getTimePeriods().add(dateTimePeriodTransformer.convertTimePeriod(timePeriod));
        }
        externalDe.setLocalDate(dateTimePeriodTransformer.convertLocalDate(internalDe.getLocalDate()));
        return externalDe;
	}
	
}
