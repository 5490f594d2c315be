/*
 * Copies the fields of a CardholderDto into the generated UserContext object that the user web
 * service's create and edit calls take, and externalize builds a new UserContext on each call.
 */
package com.assaabloy.shared.dsr.medeco.internal.userservice;

import com.assaabloy.shared.dsr.medeco.generated.userservice.UserContext;
import com.assaabloy.shared.dsr.translator.Translator;

public class CardholderTranslator implements Translator<CardholderDto, UserContext> {

	@Override
	public UserContext externalize(CardholderDto internal) {
		UserContext external = new UserContext();
		external.setEmail(internal.getEmail());
		external.setFirstName(internal.getFirstName());
		external.setLastName(internal.getLastName());
		external.setUserId(internal.getUserId());
		external.setHomePhone(internal.getHomePhone());
		external.setWorkPhone(internal.getWorkPhone());
		external.setTitle(internal.getTitle());
		external.setPin(internal.getPin());
		external.setMobilePhone(internal.getMobilePhone());
		// The id field is not copied, and modifyCardholder sends the record id as a separate
		// argument.
		external.setUsePin(internal.isUsePin());

		return external;
	}

	@Override
	public CardholderDto internalizer(UserContext external) {
		return null;
	}

}
