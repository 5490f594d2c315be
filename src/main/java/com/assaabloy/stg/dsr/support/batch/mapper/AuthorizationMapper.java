/*
 * Maps one six-column record into a BulkAuthorizationImportBean, with the columns in this order:
 * authorization id, use count, schedule id, type name, user id and access point id. A blank use
 * count or schedule id takes a default, a blank or unknown type becomes ACCESS, and the user id
 * may stay null. Only the authorization id and the access point id are required. A missing
 * required id, or a LIMITED_USE count outside 1 to 255, is logged and raised as a BindException.
 * An empty record returns null after an info log.
 */
package com.assaabloy.stg.dsr.support.batch.mapper;

import com.assaabloy.shared.dsr.model.external.BulkAuthorizationImportBean;
import com.assaabloy.shared.dsr.model.internal.AuthorizationType;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.batch.item.file.mapping.FieldSetMapper;
import org.springframework.batch.item.file.transform.FieldSet;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;

public class AuthorizationMapper implements FieldSetMapper<BulkAuthorizationImportBean> {

    private static final Logger BULK_IMPORT_LOGGER = LogManager.getLogger("bulkImportUtilityLogger");

    @Override
    public BulkAuthorizationImportBean mapFieldSet(FieldSet fieldSet) throws BindException {
        BulkAuthorizationImportBean authorization = new BulkAuthorizationImportBean();
        BindingResult bindingResult = new DataBinder(authorization).getBindingResult();

        if (fieldSet.getValues().length == 0) {
            // Handle no data
            BULK_IMPORT_LOGGER.info("Found blank line so terminating read operation on file.");
            return null;
        }

        extractAuthorizationData(fieldSet, authorization, bindingResult);

        return authorization;
    }

    private void extractAuthorizationData(FieldSet fieldSet, BulkAuthorizationImportBean authorization, BindingResult bindingResult) throws BindException {

        String authorizationId = StringUtils.isEmpty(fieldSet.readString(0)) ? null : fieldSet.readString(0);
        // A blank use count defaults to 1. Otherwise Integer.parseInt runs here, before any
        // required-field check, so a non-numeric column throws NumberFormatException before the id
        // checks are reached.
        Integer useCount = StringUtils.isEmpty(fieldSet.readString(1))
                ? 0x1
                : Integer.parseInt(fieldSet.readString(1));
        // A blank schedule id falls back to this all-f literal. ScheduleMapper accepts the same
        // literal without a dayPeriodId.
        String scheduleId = StringUtils.isEmpty(fieldSet.readString(2))
                ? "ffffffff-ffff-ffff-ffff-ffffffffffff"
                : fieldSet.readString(2);
        String authorizationType = StringUtils.isEmpty(fieldSet.readString(3)) ? null : fieldSet.readString(3);
        String userId = StringUtils.isEmpty(fieldSet.readString(4)) ? null : fieldSet.readString(4);
        String accessPointId = StringUtils.isEmpty(fieldSet.readString(5)) ? null : fieldSet.readString(5);

        if (null == authorizationId) {
            String errorMsg = "Untranslatable authorization: authorizationId is required field";
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        if (null == accessPointId) {
            String errorMsg = "Untranslatable authorization: accessPointId is required field for authorizationId: " + authorizationId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        authorization.setAuthorizationId(authorizationId);
        authorization.setScheduleId(scheduleId);
        // The type is set first because getUseCount reads it back from the bean to decide whether
        // the 1 to 255 range applies.
        authorization.setAuthorizationType(getAuthorizationType(authorizationType));
        authorization.setUseCount(getUseCount(authorizationId, useCount, authorization.getAuthorizationType(), bindingResult));
        authorization.setUserId(userId);
        authorization.setAccessPointId(accessPointId);
    }

    /**
     * The range is checked only for LIMITED_USE. For any other type the parsed value passes
     * through unchanged, so ACCESS with -5 stays -5. LIMITED_USE with 0 or 256 is rejected, and
     * LIMITED_USE with 255 is kept.
     */
    private Integer getUseCount(String authorizationId, Integer useCount, AuthorizationType authorizationType, BindingResult bindingResult) throws BindException {
        if (AuthorizationType.LIMITED_USE == authorizationType && useCount < 0x1) {
            String errorMsg = "Authorization of type LIMITED USE has use count (" + useCount + ") which is less than minimum value of 1 for authorizationId: " + authorizationId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        if (AuthorizationType.LIMITED_USE == authorizationType && useCount > 0xff) {
            String errorMsg = "Authorization of type LIMITED USE has use count (" + useCount + ") which exceeds maximum of 255 for authorizationId: " + authorizationId;
            bindingResult.reject(errorMsg);
            BULK_IMPORT_LOGGER.error(errorMsg);
            throw new BindException(bindingResult);
        }

        return useCount;
    }

    /**
     * The type name must match an AuthorizationType constant exactly, case included, because the
     * lookup uses valueOf. A blank column has already been turned to null, and it also maps to
     * ACCESS.
     */
    private AuthorizationType getAuthorizationType(String authorizationType) {
        if (null != authorizationType) {
            try {
                return AuthorizationType.valueOf(authorizationType);
            } catch (IllegalArgumentException e) {
                // Unknown type names fall back to ACCESS
                return AuthorizationType.ACCESS;
            }
        }
        return AuthorizationType.ACCESS;
    }
}
