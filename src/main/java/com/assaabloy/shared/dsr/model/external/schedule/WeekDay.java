/*
 * The seven weekdays, Monday first, used by DayPeriod.
 */
package com.assaabloy.shared.dsr.model.external.schedule;

public enum WeekDay {

    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
