package com.assaabloy.shared.dsr.medeco.utils;

import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditContext;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditSearchContext;
import com.assaabloy.shared.dsr.translator.Translator;

// Translates the internal audit search criteria to the Medeco AuditContext and back.
public class AuditSearchTranslator implements Translator<AuditSearchContext, AuditContext> {

	/**
	 * A null context gives null. The dates are converted to XML dateTime and the other four fields
	 * are copied as they are.
	 */
	@Override
	public AuditContext externalize(AuditSearchContext internal) {
		if (internal == null) {
			return null;
		}
		AuditContext external = new AuditContext();
		// toXMLGregorianCalendar returns null for a null calendar, so an unset start or end date
		// stays unset in the request.
		external.setCreationStartDate(XMLToJavaCalanderTranslator.toXMLGregorianCalendar(internal.getCreationStartDate()));
		external.setCreationEndDate(XMLToJavaCalanderTranslator.toXMLGregorianCalendar(internal.getCreationEndDate()));
		external.setUserName(internal.getUserName());
		external.setUserId(internal.getUserId());
		external.setKeySerialNumber(internal.getKeySerialNumber());
		external.setCylinderSerialNumber(internal.getCylinderSerialNumber());
		return external;
	}

	@Override
	public AuditSearchContext internalizer(AuditContext external) {
		if (external == null) {
			return null;
		}
		AuditSearchContext internal = new AuditSearchContext();
		// The dates are null-checked because toGregorianCalendar is called on them. An absent date
		// stays null internally.
		if (external.getCreationStartDate() != null) {
			internal.setCreationStartDate(external.getCreationStartDate().toGregorianCalendar());
		}
		if (external.getCreationEndDate() != null) {
			internal.setCreationEndDate(external.getCreationEndDate().toGregorianCalendar());
		}
		internal.setUserName(external.getUserName());
		internal.setUserId(external.getUserId());
		internal.setKeySerialNumber(external.getKeySerialNumber());
		internal.setCylinderSerialNumber(external.getCylinderSerialNumber());
		return internal;
	}

}
