/*
 * Wraps a User to expose the value and format of its primary credential, which is the first in the
 * user's credential list.
 */
package com.assaabloy.shared.dsr.sargent.model;

import com.assaabloy.shared.dsr.model.internal.Credential;
import com.assaabloy.shared.dsr.model.internal.CredentialFormat;
import com.assaabloy.shared.dsr.model.internal.User;

// A user as held by a lock; its primary credential is the user's first credential.
public class SargentUser {

	private final User user;

	public SargentUser(User user) {
		this.user = user;
	}

	public String getPrimaryCredentialValue() {
		Credential credential = getPrimaryCredential();
		if (credential == null || credential.getValue() == null) {
			return null;
		}
		// A string value wins over an int value; an int of 42 comes back as "42", and null is
		// returned when neither is set.
		if (credential.getValue().getStringValue() != null) {
			return credential.getValue().getStringValue();
		}
		return credential.getValue().getIntValue() == null ? null : String.valueOf(credential.getValue().getIntValue());
	}

	public CredentialFormat getPrimaryCredentialFormat() {
		Credential credential = getPrimaryCredential();
		return credential == null ? null : credential.getFormat();
	}

	private Credential getPrimaryCredential() {
		// An empty credential list gives null; the list itself must not be null.
		return user.getCredentials().isEmpty() ? null : user.getCredentials().get(0);
	}
}
