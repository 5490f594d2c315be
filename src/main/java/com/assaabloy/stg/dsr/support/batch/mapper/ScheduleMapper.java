/*
 * Maps a three-column record (schedule id, day period id, day exception group id) into a
 * BulkScheduleImportBean. The schedule id is always required. The day period id is required unless
 * the schedule id is the all-f literal that AuthorizationMapper assigns when its schedule column
 * is blank. The day exception group id is optional. Failures are logged and thrown as a
 * BindException, and an empty record returns null with an info log.
 */
package com.assaabloy.stg.dsr.support.batch.mapper;

import com.assaabloy.shared.dsr.model.external.BulkScheduleImportBean;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;

public class ScheduleMapper implements FieldSetMapper<BulkScheduleImportBean> {

    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

    @Override
    public BulkScheduleImportBean mapFieldSet(FieldSet fieldSet) throws BindException {
        BulkScheduleImportBean schedule = new BulkScheduleImportBean();
        BindingResult bindingResult = new DataBinder(schedule).getBindingResult();

        if (fieldSet.getValues().length == 0) {
            // Handle no data
            BULK_IMPORT_LOGGER.info("Found blank line so terminating read operation on file.");
            return null;
        }

        extractScheduleData(fieldSet, schedule, bindingResult);

        return schedule;
    }

    private void extractScheduleData(FieldSet fieldSet, BulkScheduleImportBean schedule, BindingResult bindingResult) throws BindException {

        String scheduleId = StringUtils.isEmpty(fieldSet.readString(0)) ? null : fieldSet.readString(0);
        String dayPeriodId = StringUtils.isEmpty(fieldSet.readString(1)) ? null : fieldSet.readString(1);
        String dayExceptionGroupId = StringUtils.isEmpty(fieldSet.readString(2)) ? null : fieldSet.readString(2);

        if (null == scheduleId) {
            String errorMsg = "Untranslatable schedule: scheduleId is required field";
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        // For example, scheduleId "S1" with a blank day period column is rejected, while the all-f
        // id with a blank column passes and stores a null dayPeriodId. The equals check is
        // case-sensitive, so an upper-case form of that id does not qualify.
        if (null == dayPeriodId && !scheduleId.equals("ffffffff-ffff-ffff-ffff-ffffffffffff")) {
            String errorMsg = "Untranslatable schedule: dayPeriodId is required field for scheduleId: " + scheduleId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        schedule.setScheduleId(scheduleId);
        schedule.setDayPeriodId(dayPeriodId);
        // A blank group column is stored as null.
        schedule.setDayExceptionGroupId(dayExceptionGroupId);
    }
}
