/*
 * Maps a two-column record into a BulkDayExcGroupImportBean, with column 0 the group id and column
 * 1 one day exception id. Both values are required: a blank in either is logged and thrown as a
 * BindException. The group id is checked first so the second message can name the group. An empty
 * record returns null after an info log.
 */
package com.assaabloy.stg.dsr.support.batch.mapper;

import com.assaabloy.shared.dsr.model.external.BulkDayExcGroupImportBean;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;

public class DayExceptionGroupMapper implements FieldSetMapper<BulkDayExcGroupImportBean> {

    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

    @Override
    public BulkDayExcGroupImportBean mapFieldSet(FieldSet fieldSet) throws BindException {
        BulkDayExcGroupImportBean dayExceptionGroup = new BulkDayExcGroupImportBean();
        BindingResult bindingResult = new DataBinder(dayExceptionGroup).getBindingResult();

        if (fieldSet.getValues().length == 0) {
            // Handle no data
            BULK_IMPORT_LOGGER.info("Found blank line so terminating read operation on file.");
            return null;
        }

        extractDayExceptionGroupData(fieldSet, dayExceptionGroup, bindingResult);

        return dayExceptionGroup;
    }

    private void extractDayExceptionGroupData(FieldSet fieldSet, BulkDayExcGroupImportBean dayExceptionGroup, BindingResult bindingResult) throws BindException {

        // Blank or null columns become null here, so the checks below need only a null test.
        // Whitespace-only text is not treated as blank.
        String dayExceptionGroupId = StringUtils.isEmpty(fieldSet.readString(0)) ? null : fieldSet.readString(0);
        String dayExceptionId = StringUtils.isEmpty(fieldSet.readString(1)) ? null : fieldSet.readString(1);

        if (null == dayExceptionGroupId) {
            String errorMsg = "Untranslatable dayExceptionGroup: dayExceptionGroupId is required field";
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        // The group id is known to be present at this point, so the message includes it to locate
        // the failing record, e.g. "...for dayExceptionGroupId: G1".
        if (null == dayExceptionId) {
            String errorMsg = "Untranslatable dayExceptionGroup: dayExceptionId is required field for dayExceptionGroupId: " + dayExceptionGroupId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        dayExceptionGroup.setDayExceptionGroupId(dayExceptionGroupId);
        dayExceptionGroup.setDayExceptionId(dayExceptionId);
    }
}
