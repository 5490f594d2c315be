/*
 * Converts an internal schedule into an external one that holds only references. It copies the
 * schedule's id, then the ids of its day periods and of its day exception groups, in iteration
 * order, appending them to the lists returned by the external object's getters. The nested objects
 * themselves are not converted here.
 */
package com.assaabloy.shared.dsr.serviceendpoint.transformer;

import com.assaabloy.shared.dsr.model.internal.schedule.DayExceptionGroup;
import com.assaabloy.shared.dsr.model.internal.schedule.DayPeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.Schedule;
import com.assaabloy.stg.commons.collections.Transformer;

/**
 * Transforms a Schedule from the internal to the external model.
 * 
 */
public class ScheduleTransformer implements Transformer<Schedule, com.assaabloy.shared.dsr.model.external.schedule.Schedule> {

  @Override
  public com.assaabloy.shared.dsr.model.external.schedule.Schedule transform(Schedule internalSchedule) {
    com.assaabloy.shared.dsr.model.external.schedule.Schedule externalSchedule = new com.assaabloy.shared.dsr.model.external.schedule.Schedule();

    externalSchedule.setId(internalSchedule.getId());

    // Both collections must be non-null; an empty one just leaves the matching id list empty.
    for (DayPeriod dayPeriod : internalSchedule.getDayPeriods()) {
      externalSchedule.getDayPeriodIds().add(dayPeriod.getId());
    }

    for (DayExceptionGroup dayExceptionGroup : internalSchedule.getDayExceptionGroups()) {
      externalSchedule.getDayExceptionGroupIds().add(dayExceptionGroup.getId());
    }

    return externalSchedule;
  }
}
