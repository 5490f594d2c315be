/*
 * Maps a four-column record (id, date, start time, end time) into a BulkDayExceptionImportBean
 * holding a parsed LocalDate and a TimePeriod. The text is converted by LocalDateTimeUtils after
 * each required part is checked for blankness. A failure is logged and raised as a BindException
 * carrying the bean's BindingResult. Checks run id first, then date, then times, so a record with
 * a blank date and blank times reports only the date. An empty record returns null with an info
 * log.
 */
package com.assaabloy.stg.dsr.support.batch.mapper;

import com.assaabloy.shared.dsr.model.external.BulkDayExceptionImportBean;
import com.assaabloy.shared.dsr.model.internal.schedule.LocalDate;
import com.assaabloy.shared.dsr.model.internal.schedule.TimePeriod;
import com.assaabloy.stg.dsr.support.batch.utils.LocalDateTimeUtils;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;

public class DayExceptionMapper implements FieldSetMapper<BulkDayExceptionImportBean> {

    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

    @Override
    public BulkDayExceptionImportBean mapFieldSet(FieldSet fieldSet) throws BindException {
        BulkDayExceptionImportBean dayException = new BulkDayExceptionImportBean();
        // A BindingResult over the new bean is made up front so that either helper can reject and
        // throw with it.
        BindingResult bindingResult = new DataBinder(dayException).getBindingResult();

        if (fieldSet.getValues().length == 0) {
            // Handle no data
            BULK_IMPORT_LOGGER.info("Found blank line so terminating read operation on file.");
            return null;
        }

        extractDayExceptionData(fieldSet, dayException, bindingResult);

        return dayException;
    }

    private void extractDayExceptionData(FieldSet fieldSet, BulkDayExceptionImportBean dayException, BindingResult bindingResult) throws BindException {

        String dayExceptionId = StringUtils.isEmpty(fieldSet.readString(0)) ? null : fieldSet.readString(0);
        String date = StringUtils.isEmpty(fieldSet.readString(1)) ? null : fieldSet.readString(1);
        String startTime = StringUtils.isEmpty(fieldSet.readString(2)) ? null : fieldSet.readString(2);
        String endTime = StringUtils.isEmpty(fieldSet.readString(3)) ? null : fieldSet.readString(3);

        if (null == dayExceptionId) {
            String errorMsg = "Untranslatable dayException: dayExceptionId is required field";
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        // The id is set before the date and time helpers run. If either helper throws, the partly
        // filled bean is discarded, because mapFieldSet never returns it.
        dayException.setDayExceptionId(dayExceptionId);
        dayException.setDate(getDayExceptionDate(dayExceptionId, date, bindingResult));
        dayException.setTimePeriod(getDayExceptionTimePeriod(dayExceptionId, startTime, endTime, bindingResult));
    }

    private LocalDate getDayExceptionDate(String dayExceptionId, String date, BindingResult bindingResult) throws BindException {
        if (null == date) {
            String errorMsg = "Untranslatable dayException: Empty date for dayExceptionId: " + dayExceptionId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        // Only blankness is checked here. The format of the text is left entirely to
        // LocalDateTimeUtils.convertLocalDate.
        return LocalDateTimeUtils.convertLocalDate(date);
    }

    private TimePeriod getDayExceptionTimePeriod(String dayExceptionId, String startTime, String endTime, BindingResult bindingResult) throws BindException {
        // Both ends are required, so a record with a start time but a blank end time fails, as
        // does the reverse. No ordering between start and end is checked here.
        if ((null == startTime || null == endTime)) {
            String errorMsg = "Untranslatable dayException: Invalid timePeriod for dayExceptionId: " + dayExceptionId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        } else {
            return new TimePeriod(LocalDateTimeUtils.convertLocalTime(startTime), LocalDateTimeUtils.convertLocalTime(endTime));
        }
    }
}
