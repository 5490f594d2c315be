/*
 * Converts an internal user into the external user model. It copies the id and time-to-live
 * directly and converts validity through DateTimePeriodTransformer. Each flag and credential goes
 * through a nested transformer applied by CollectionUtils.transform. Flags and credential formats
 * are matched to external enum constants by name, so both enum sets must share constant names.
 */
package com.assaabloy.shared.dsr.serviceendpoint.transformer;

import com.assaabloy.shared.dsr.model.internal.Credential;
import com.assaabloy.shared.dsr.model.internal.CredentialFormat;
import com.assaabloy.shared.dsr.model.internal.User;
import com.assaabloy.shared.dsr.model.internal.UserFlag;
import com.assaabloy.stg.commons.collections.CollectionUtils;
import com.assaabloy.stg.commons.collections.Transformer;

import java.util.ArrayList;

public class UserTransformer implements Transformer<User, com.assaabloy.shared.dsr.model.external.user.User> {

    @Override
    public com.assaabloy.shared.dsr.model.external.user.User transform(User user) {
        com.assaabloy.shared.dsr.model.external.user.User externalUser = new com.assaabloy.shared.dsr.model.external.user.User();
        externalUser.setId(user.getId());
        externalUser.setValidity(transformValidity(user.getValidity()));

        // The transformed flags are appended to the list the external user already holds, not set
        // as a new list.
        externalUser.getUserFlags().addAll(
                new ArrayList<com.assaabloy.shared.dsr.model.external.user.UserFlag>(CollectionUtils.transform(user
                        .getUserFlags(), new UserFlagTransformer())));

        externalUser.getCredentials().addAll(
                new ArrayList<com.assaabloy.shared.dsr.model.external.user.Credential>(CollectionUtils.transform(user
                        .getCredentials(), new CredentialTransformer())));

        externalUser.setTimeToLiveInSeconds(user.getTimeToLiveInSeconds());
        return externalUser;
    }

    private class UserFlagTransformer implements Transformer<UserFlag, com.assaabloy.shared.dsr.model.external.user.UserFlag> {
        @Override
        public com.assaabloy.shared.dsr.model.external.user.UserFlag transform(UserFlag userFlag) {
            // valueOf throws IllegalArgumentException when the internal flag's value() names no
            // external constant.
            return com.assaabloy.shared.dsr.model.external.user.UserFlag.valueOf(userFlag.value());
        }
    }

    private com.assaabloy.shared.dsr.model.external.schedule.DateTimePeriod transformValidity(
            com.assaabloy.shared.dsr.model.internal.schedule.DateTimePeriod dateTimePeriod) {
        // A new DateTimePeriodTransformer is created on each call, so no state is shared between
        // users.
        return new DateTimePeriodTransformer().convertDateTimePeriod(dateTimePeriod);
    }

    private class CredentialTransformer implements
            Transformer<Credential, com.assaabloy.shared.dsr.model.external.user.Credential> {
        @Override
        public com.assaabloy.shared.dsr.model.external.user.Credential transform(Credential credential) {
            CredentialFormat internalCredentialFormat = credential.getFormat();
            com.assaabloy.shared.dsr.model.internal.CredentialValue internalCredentialValue = credential.getValue();

            // The format is matched by enum name, so a format absent from the external enum makes
            // valueOf throw. The value is copied by convertCredentialValue.
            com.assaabloy.shared.dsr.model.external.user.Credential externalCredential = 
                    new com.assaabloy.shared.dsr.model.external.user.Credential(
                    com.assaabloy.shared.dsr.model.external.user.CredentialFormat.valueOf(internalCredentialFormat
                            .name()), convertCredentialValue(internalCredentialValue));
            externalCredential.setFacilityCode(credential.getFacilityCode());
            // A null ordinal becomes 0, so the external credential always gets a definite ordinal.
            if (credential.getOrdinal() == null) {
            	externalCredential.setOrdinal(0);	
			}else{
				externalCredential.setOrdinal(credential.getOrdinal());
			} 
            return externalCredential;
        }
    }

    /**
     * Copies each non-null field, the int value and the string value, on its own, so the result
     * may hold both, one or neither. A null field leaves that field unset on the new external
     * value.
     */
    protected com.assaabloy.shared.dsr.model.external.user.CredentialValue convertCredentialValue(
            com.assaabloy.shared.dsr.model.internal.CredentialValue value) {
       com.assaabloy.shared.dsr.model.external.user.CredentialValue externalCredValue = new  com.assaabloy.shared.dsr.model.external.user.CredentialValue();
        if (value.getIntValue() != null) {
        	externalCredValue.setIntValue(value.getIntValue());
        }

        if (value.getStringValue() != null) {
        	externalCredValue.setStringValue(value.getStringValue());
        }
        return externalCredValue;
    }
}
