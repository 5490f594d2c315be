/*
 * Copies each Cardholder field one to one into a new CardholderDTO for the support tool, with no
 * conversion or defaults, so a null field stays null.
 */
package com.assaabloy.shared.dsr.chaosrouter;

import com.assaabloy.shared.dsr.model.external.CardholderDTO;
import com.assaabloy.shared.dsr.model.internal.Cardholder;
import com.assaabloy.shared.dsr.translator.Externalizer;

// Internal Cardholder to the support tool's CardholderDTO.
public class CardholderDTOExternalizer implements Externalizer<Cardholder, CardholderDTO> {

	@Override
	public CardholderDTO externalize(Cardholder cardholder) {
		CardholderDTO dto = new CardholderDTO();
		// The record id and the cardholderId set last are separate fields, and both are copied as
		// they are.
		dto.setId(cardholder.getId());
		dto.setFirstname(cardholder.getFirstname());
		dto.setMidname(cardholder.getMidname());
		dto.setLastname(cardholder.getLastname());
		dto.setAddress(cardholder.getAddress());
		dto.setPhone(cardholder.getPhone());
		dto.setEmail(cardholder.getEmail());
		dto.setExt(cardholder.getExt());
		dto.setTitle(cardholder.getTitle());
		dto.setCardholderId(cardholder.getCardholderId());
		return dto;
	}
}
