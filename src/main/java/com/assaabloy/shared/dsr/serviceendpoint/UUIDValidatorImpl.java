/*
 * Checks that request identifiers are hyphenated hex UUIDs and returns them in lower case. When no
 * identifier is supplied, it asks the injected generator for a new one instead. Every
 * caller-supplied string goes through sanitizeUUID, which checks the 8-4-4-4-12 shape with a regex
 * and then parses and reprints the value through java.util.UUID. Any rejection, including null
 * input, is raised as InvalidIdentityException.
 */
package com.assaabloy.shared.dsr.serviceendpoint;

import com.assaabloy.shared.dsr.exception.InvalidIdentityException;
import com.assaabloy.shared.dsr.model.external.DsrUUID;
import com.assaabloy.shared.dsr.model.util.DsrUidGenerator;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UUIDValidatorImpl implements UUIDValidator {

    private DsrUidGenerator idGenerator;

    public UUIDValidatorImpl(DsrUidGenerator idGenerator) {
        this.idGenerator = idGenerator;
    }


    @Override
    public UUID validateOrCreateUUID(DsrUUID requestId) {
        // A null wrapper and a wrapper holding a null id are treated alike: both lead to a
        // generated UUID.
        UUID uuid = (null != requestId) ? requestId.getRequestId() :
                null;

        if (uuid != null) {
            // The UUID is returned as is; only its canonical string form is checked.
            validateUUIDString(uuid.toString());
        } else {
            uuid = idGenerator.generateUID();
        }

        return uuid;
    }

    @Override
    public String getOrCreateLowercaseUUIDString(String suggestedId) {
        // Only null or "" triggers generation, so a blank string such as " " goes to sanitizeUUID
        // and is rejected.
        return (suggestedId == null || suggestedId.isEmpty()) ? idGenerator.generateUIDString() :
                sanitizeUUID(suggestedId);
    }

    @Override
    public void validateUUIDString(String id) {
        sanitizeUUID(id);
    }

    /**
     * Validate the given uuid.
     *
     * @param uuid the uuid string to validate
     * @return the uuid in lower case
     * @throws com.assaabloy.shared.dsr.exception.InvalidIdentityException
     */
    private String sanitizeUUID(String uuid) throws InvalidIdentityException {

        if (uuid == null) {
            throw new InvalidIdentityException("null");
        }

        // matches() requires the whole input to fit, so "ABCDEF01-2345-6789-ABCD-EF0123456789"
        // passes and a value with a trailing character fails.
        String regEx = "^([0-9a-fA-F]){8}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){4}-([0-9a-fA-F]){12}";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(uuid);
        if (!m.matches()) {
            throw new InvalidIdentityException(uuid);
        }

        // return lower case uuid
        try {
            // Reprinting through UUID lowers the case, so the example above becomes
            // "abcdef01-2345-6789-abcd-ef0123456789".
            return UUID.fromString(uuid).toString();
        } catch (IllegalArgumentException e) {
            throw new InvalidIdentityException(uuid, e);
        }
    }
}
