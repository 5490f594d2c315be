/*
 * Maps a four-column record (id, weekday name, start time, end time) into a
 * BulkDayPeriodImportBean holding a WeekDay and a TimePeriod. Each part is validated in that
 * order, and the first failure is logged and thrown as a BindException. An empty record returns
 * null with an info log. The time handling matches DayExceptionMapper, while the weekday must name
 * a WeekDay constant.
 */
package com.assaabloy.stg.dsr.support.batch.mapper;

import com.assaabloy.shared.dsr.model.external.BulkDayPeriodImportBean;
import com.assaabloy.shared.dsr.model.internal.schedule.TimePeriod;
import com.assaabloy.shared.dsr.model.internal.schedule.WeekDay;
import com.assaabloy.stg.dsr.support.batch.utils.LocalDateTimeUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;

public class DayPeriodMapper implements FieldSetMapper<BulkDayPeriodImportBean> {

    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

    @Override
    public BulkDayPeriodImportBean mapFieldSet(FieldSet fieldSet) throws BindException {
        BulkDayPeriodImportBean dayPeriod = new BulkDayPeriodImportBean();
        BindingResult bindingResult = new DataBinder(dayPeriod).getBindingResult();

        if (fieldSet.getValues().length == 0) {
            // Handle no data
            BULK_IMPORT_LOGGER.info("Found blank line so terminating read operation on file.");
            return null;
        }

        extractDayPeriodData(fieldSet, dayPeriod, bindingResult);

        return dayPeriod;
    }

    private void extractDayPeriodData(FieldSet fieldSet, BulkDayPeriodImportBean dayPeriod, BindingResult bindingResult) throws BindException {

        // Blank columns become null, so each later check is a plain null test.
        String dayPeriodId = StringUtils.isEmpty(fieldSet.readString(0)) ? null : fieldSet.readString(0);
        String weekDay = StringUtils.isEmpty(fieldSet.readString(1)) ? null : fieldSet.readString(1);
        String startTime = StringUtils.isEmpty(fieldSet.readString(2)) ? null : fieldSet.readString(2);
        String endTime = StringUtils.isEmpty(fieldSet.readString(3)) ? null : fieldSet.readString(3);

        if (null == dayPeriodId) {
            String errorMsg = "Untranslatable dayPeriod: dayPeriodId is required field";
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        dayPeriod.setDayPeriodId(dayPeriodId);
        // The weekday is resolved before the times, so a record that is bad in both reports only
        // the weekday error.
        dayPeriod.setWeekDay(getWeekDay(dayPeriodId, weekDay, bindingResult));
        dayPeriod.setTimePeriod(getTimePeriod(dayPeriodId, startTime, endTime, bindingResult));
    }

    /**
     * Two separate errors are produced: "Empty weekDay" when the column is blank and "Invalid
     * weekDay" when the text names no WeekDay constant.
     */
    private WeekDay getWeekDay(String dayPeriodId, String weekDay, BindingResult bindingResult) throws BindException {
        if (null == weekDay) {
            String errorMsg = "Untranslatable weekDay: Empty weekDay for dayPeriodId: " + dayPeriodId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        try {
            // valueOf needs the exact constant name, case included, so a lower-case form of a
            // valid name lands in the catch. Unlike authorization types, there is no fallback
            // value.
            return WeekDay.valueOf(weekDay);
        } catch (IllegalArgumentException e) {
            String errorMsg = "Untranslatable weekDay: Invalid weekDay for dayPeriodId: " + dayPeriodId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }
    }

    private TimePeriod getTimePeriod(String dayPeriodId, String startTime, String endTime, BindingResult bindingResult) throws BindException {
        // Both times must be present. Converting the text is left to
        // LocalDateTimeUtils.convertLocalTime, and no start-before-end check is made here.
        if ((null == startTime || null == endTime)) {
            String errorMsg = "Untranslatable timePeriod: Invalid timePeriod for periodId: " + dayPeriodId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        } else {
            return new TimePeriod(LocalDateTimeUtils.convertLocalTime(startTime), LocalDateTimeUtils.convertLocalTime(endTime));
        }
    }
}
