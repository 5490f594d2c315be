package com.assaabloy.shared.dsr.medeco.utils;

import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditDto;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditDTO;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditEntryEvent;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.AuditEntryType;
import com.assaabloy.shared.dsr.translator.Translator;

import java.util.ArrayList;
import java.util.List;

// Translates the audits of the Medeco audit web service to internal AuditDTOs and back.
public class AuditDTOTranslator implements Translator<List<AuditDTO>, List<AuditDto>> {

	/**
	 * A null list gives null. Null entries are skipped, so the result can be shorter than the
	 * input.
	 */
	@Override
	public List<AuditDto> externalize(List<AuditDTO> internal) {
		if (internal == null) {
			return null;
		}
		List<AuditDto> result = new ArrayList<AuditDto>(internal.size());
		for (AuditDTO audit : internal) {
			if (audit == null) {
				continue;
			}
			AuditDto external = new AuditDto();
			external.setKeySerialNumber(audit.getKeySerialNumber());
			external.setCylinderSerialNumber(audit.getCylinderSerialNumber());
			external.setTimezone(audit.getTimezone());
			// The timestamp is passed on even when null, leaving the handling to
			// XMLToJavaCalanderTranslator.
			external.setTimestamp(XMLToJavaCalanderTranslator.toXMLGregorianCalendar(audit.getTimestamp()));
			external.setUserId(audit.getMedecoUserId());
			external.setUserFullName(audit.getUserFullName());
			external.setCustomerUserId(audit.getCardholderId());
			external.setOpeningName(audit.getOpeningName());
			if (audit.getAuditEventCode() != null) {
				// Uses name() of the internal constant as the external value string, so each
				// internal name must match a value the generated enum accepts.
				external.setEvent(com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditEntryEvent
						.fromValue(audit.getAuditEventCode().name()));
			}
			if (audit.getAuditType() != null) {
				external.setAuditEntryType(com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditEntryType
						.fromValue(audit.getAuditType().value()));
			}
			result.add(external);
		}
		return result;
	}

	/**
	 * A null list gives null. Null entries are skipped, so the result can be shorter than the
	 * input.
	 */
	@Override
	public List<AuditDTO> internalizer(List<AuditDto> external) {
		if (external == null) {
			return null;
		}
		List<AuditDTO> result = new ArrayList<AuditDTO>(external.size());
		for (AuditDto audit : external) {
			if (audit == null) {
				continue;
			}
			AuditDTO internal = new AuditDTO();
			internal.setKeySerialNumber(audit.getKeySerialNumber());
			internal.setCylinderSerialNumber(audit.getCylinderSerialNumber());
			internal.setTimezone(audit.getTimezone());
			// A missing timestamp leaves the internal timestamp unset instead of failing on
			// toGregorianCalendar.
			if (audit.getTimestamp() != null) {
				internal.setTimestamp(audit.getTimestamp().toGregorianCalendar());
			}
			// A null user id becomes 0, because the internal field is set from an int.
			internal.setMedecoUserId(audit.getUserId() == null ? 0 : audit.getUserId());
			internal.setUserFullName(audit.getUserFullName());
			internal.setCardholderId(audit.getCustomerUserId());
			internal.setOpeningName(audit.getOpeningName());
			if (audit.getEvent() != null) {
				// Mapped by value() in this direction, while externalize maps by name().
				internal.setAuditEventCode(AuditEntryEvent.fromValue(audit.getEvent().value()));
			}
			if (audit.getAuditEntryType() != null) {
				internal.setAuditType(AuditEntryType.fromValue(audit.getAuditEntryType().value()));
			}
			result.add(internal);
		}
		return result;
	}

}
