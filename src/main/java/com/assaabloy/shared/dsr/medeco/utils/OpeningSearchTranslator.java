package com.assaabloy.shared.dsr.medeco.utils;

import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningContext;
import com.assaabloy.shared.dsr.medeco.internal.openingservice.OpeningSearchContext;
import com.assaabloy.shared.dsr.translator.Translator;

// Translates the internal opening data to the Medeco OpeningContext and back.
public class OpeningSearchTranslator implements Translator<OpeningSearchContext, OpeningContext> {

	/**
	 * A null context gives null. Only the short name and the serial number are carried over.
	 */
	@Override
	public OpeningContext externalize(OpeningSearchContext internal) {
		if (internal == null) {
			return null;
		}
		OpeningContext external = new OpeningContext();
		external.setShortName(internal.getShortName());
		external.setSerialNumber(internal.getSerialNumber());
		return external;
	}

	/**
	 * The same two fields are copied back, and a null context gives null.
	 */
	@Override
	public OpeningSearchContext internalizer(OpeningContext external) {
		if (external == null) {
			return null;
		}
		OpeningSearchContext internal = new OpeningSearchContext();
		internal.setShortName(external.getShortName());
		internal.setSerialNumber(external.getSerialNumber());
		return internal;
	}

}
