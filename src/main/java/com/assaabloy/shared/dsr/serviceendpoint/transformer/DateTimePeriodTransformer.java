/*
 * Copies the internal schedule date and time values into new external objects.
 * convertDateTimePeriod builds on convertLocalDateTime, which in turn uses convertLocalTime and
 * convertLocalDate; convertTimePeriod uses convertLocalTime. Every method returns null for null
 * input, and nested nulls pass through the same way, so a partial internal value maps to an
 * equally partial external one. Fields are copied as they are, with no range checks.
 */
package com.assaabloy.shared.dsr.serviceendpoint.transformer;

import com.assaabloy.shared.dsr.model.external.schedule.DateTimePeriod;
import com.assaabloy.shared.dsr.model.external.schedule.LocalDate;
import com.assaabloy.shared.dsr.model.external.schedule.LocalDateTime;
import com.assaabloy.shared.dsr.model.external.schedule.LocalTime;
import com.assaabloy.shared.dsr.model.external.schedule.TimePeriod;

public class DateTimePeriodTransformer {

  public DateTimePeriod convertDateTimePeriod(com.assaabloy.shared.dsr.model.internal.schedule.DateTimePeriod dateTimePeriod) {
    // Example: a period with a start set and a null end gives an external period with the
    // converted start and a null end.
    if (dateTimePeriod == null) {
      return null;
    }
    DateTimePeriod externalDateTimePeriod = new DateTimePeriod();
    externalDateTimePeriod.setStart(convertLocalDateTime(dateTimePeriod.getStart()));
    externalDateTimePeriod.setEnd(convertLocalDateTime(dateTimePeriod.getEnd()));
    return externalDateTimePeriod;
  }
  
  public TimePeriod convertTimePeriod(com.assaabloy.shared.dsr.model.internal.schedule.TimePeriod timePeriod) {
    if (timePeriod == null) {
      return null;
    }
    TimePeriod externalTimePeriod = new TimePeriod();
    externalTimePeriod.setStart(convertLocalTime(timePeriod.getStart()));
    externalTimePeriod.setEnd(convertLocalTime(timePeriod.getEnd()));
    return externalTimePeriod;
  }
  
  public LocalDateTime convertLocalDateTime(com.assaabloy.shared.dsr.model.internal.schedule.LocalDateTime localDateTime) {
    if (localDateTime == null) {
      return null;
    }
    LocalDateTime externalLocalDateTime = new LocalDateTime();
    externalLocalDateTime.setLocalTime(convertLocalTime(localDateTime.getLocalTime()));
    externalLocalDateTime.setLocalDate(convertLocalDate(localDateTime.getLocalDate()));
    return externalLocalDateTime;
  }
  
  public LocalDate convertLocalDate(com.assaabloy.shared.dsr.model.internal.schedule.LocalDate localDate) {
    if (localDate == null) {
      return null;
    }
    LocalDate externalLocalDate = new LocalDate();
    // Year, month and day are passed through unchanged, so the external value uses the same
    // numbering as the internal one.
    externalLocalDate.setYear(localDate.getYear());
    externalLocalDate.setMonth(localDate.getMonth());
    externalLocalDate.setDayOfMonth(localDate.getDayOfMonth());
    return externalLocalDate;
  }

  public LocalTime convertLocalTime(com.assaabloy.shared.dsr.model.internal.schedule.LocalTime localTime) {
    if (localTime == null) {
      return null;
    }
    LocalTime externalLocalTime = new LocalTime();
    // All four parts are copied, including milliseconds: 08:30:15.250 maps to hour 8, minute 30,
    // second 15 and millisecond 250.
    externalLocalTime.setHour(localTime.getHour());
    externalLocalTime.setMinute(localTime.getMinute());
    externalLocalTime.setSecond(localTime.getSecond());
    externalLocalTime.setMillisecond(localTime.getMillisecond());
    return externalLocalTime;
  }
}
