/*
 * Converts an internal day period into a new external one. Week days are mapped by name into a new
 * LinkedList, the id is copied, and each time period is converted by the private helper, which
 * uses the shared DateTimePeriodTransformer for its start and end times.
 */
package com.assaabloy.shared.dsr.serviceendpoint.transformer;

import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.TimePeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.WeekDay;
import com.assaabloy.stg.commons.collections.Transformer;

import java.util.LinkedList;
import java.util.List;

public class DayPeriodTransformer implements Transformer<DayPeriod, com.assaabloy.shared.dsr.model.external.schedule.DayPeriod> {

	private final DateTimePeriodTransformer dateTimePeriodTransformer = new DateTimePeriodTransformer();
	
	@Override
	public com.assaabloy.shared.dsr.model.external.schedule.DayPeriod transform(DayPeriod internalDayPeriod) {
		com.assaabloy.shared.dsr.model.external.schedule.DayPeriod externalDayPeriod = new com.assaabloy.shared.dsr.model.external.schedule.DayPeriod();
        // The week day list must be non-null, because convertWeekDays iterates it directly; an
        // empty list gives an empty external list.
        externalDayPeriod.setWeekDays(convertWeekDays(internalDayPeriod.getWeekDays()));
        externalDayPeriod.setId(internalDayPeriod.getId());
        // Order is kept, and a null time period becomes a null entry in the external list.
        for (TimePeriod tp : internalDayPeriod.getTimePeriods()) {
           externalDayPeriod.getTimePeriods().add(convertTimePeriod(tp));
        }
        return externalDayPeriod;
	}

	/**
	 * Returns null for null input. A null start or end passes through convertLocalTime and stays
	 * null.
	 */
	private com.assaabloy.shared.dsr.model.external.schedule.TimePeriod convertTimePeriod(TimePeriod tp) {
        if (tp == null) {
            return null;
        }
        com.assaabloy.shared.dsr.model.external.schedule.TimePeriod externalTimePeriod = new com.assaabloy.shared.dsr.model.external.schedule.TimePeriod();
        externalTimePeriod.setStart(dateTimePeriodTransformer.convertLocalTime(tp.getStart()));
        externalTimePeriod.setEnd(dateTimePeriodTransformer.convertLocalTime(tp.getEnd()));
        return externalTimePeriod;
    }

    private List<com.assaabloy.shared.dsr.model.external.schedule.WeekDay> convertWeekDays(List<WeekDay> weekDays) {
        List<com.assaabloy.shared.dsr.model.external.schedule.WeekDay> externalWeekDays = new LinkedList<com.assaabloy.shared.dsr.model.external.schedule.WeekDay>();
        for (WeekDay weekDay : weekDays) {
           externalWeekDays.add(convertWeekDay(weekDay));
        }
        return externalWeekDays;
    }

    private com.assaabloy.shared.dsr.model.external.schedule.WeekDay convertWeekDay(WeekDay internalWeekDay) {
      // This works as weekday in externalModel is the same as name
       return com.assaabloy.shared.dsr.model.external.schedule.WeekDay.valueOf(internalWeekDay.value());
    }
}
