/*
 * Wraps a list of cardholder DTOs as a response; the list is created empty on first access.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import com.assaabloy.shared.dsr.model.external.CardholderDTO;

import java.util.ArrayList;
import java.util.List;

public class GetAllCardholdersDTOResponse {

    private List<CardholderDTO> cardholderDTOs;

    public GetAllCardholdersDTOResponse() {
    }

    public GetAllCardholdersDTOResponse(List<CardholderDTO> cardholderDTOs) {
        this.cardholderDTOs = cardholderDTOs;
    }

    public List<CardholderDTO> getCardholderDTOs() {
        // After a null or missing list, the getter hands back a new empty list that it also
        // stores.
        if (cardholderDTOs == null) {
            cardholderDTOs = new ArrayList<>();
        }
        return cardholderDTOs;
    }

    public void setCardholderDTOs(List<CardholderDTO> cardholderDTOs) {
        this.cardholderDTOs = cardholderDTOs;
    }
}
