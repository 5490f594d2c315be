/*
 * Turns one delimited record into an AccessPointImportBean for a Spring Batch file reader, taking
 * the access point id from column 0 and the serial number from column 1. A record with no values
 * yields null and is logged as the end of reading. A record missing either value is logged as an
 * error and rejected with a BindException built from a DataBinder over the new bean.
 */
package com.assaabloy.stg.dsr.support.batch.mapper;

import com.assaabloy.shared.dsr.model.external.AccessPointImportBean;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;

public class AccessPointMapper implements FieldSetMapper<AccessPointImportBean> {

    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

    @Override
    public AccessPointImportBean mapFieldSet(FieldSet fieldSet) throws BindException {
        AccessPointImportBean accessPoint = new AccessPointImportBean();
        // The BindingResult is created before any check so each rejection can carry it. Every
        // check throws on its first failure, so the result never holds more than one error.
        BindingResult bindingResult = new DataBinder(accessPoint).getBindingResult();

        if (fieldSet.getValues().length == 0) {
            // Handle no data
            BULK_IMPORT_LOGGER.info("Found blank line so terminating read operation on file.");
            return null;
        }

        extractAccessPointData(fieldSet, accessPoint, bindingResult);

        return accessPoint;
    }

    private void extractAccessPointData(FieldSet fieldSet, AccessPointImportBean accessPoint, BindingResult bindingResult) throws BindException {

        // StringUtils.isEmpty treats both null and "" as missing, so a blank column becomes null.
        // A column of spaces such as " " is kept as given and passes the required-field check.
        String accessPointId = StringUtils.isEmpty(fieldSet.readString(0)) ? null : fieldSet.readString(0);
        String serialNumber = StringUtils.isEmpty(fieldSet.readString(1)) ? null : fieldSet.readString(1);

        if (null == accessPointId) {
            String errorMsg = "Untranslatable accessPoint: accessPointId is required field";
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        if (null == serialNumber) {
            String errorMsg = "Untranslatable accessPoint: serialNumber is required field for accessPointId: " + accessPointId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        accessPoint.setAccessPointId(accessPointId);
        accessPoint.setSerialNumber(serialNumber);
    }
}
