package com.assaabloy.shared.dsr.dao;

import com.assaabloy.shared.dsr.exception.UnknownIdentityException;
import com.assaabloy.shared.dsr.model.internal.Cardholder;

import java.util.ArrayList;
import java.util.List;

// Cardholder look-ups for the reports; the cardholders themselves are kept by AccessControllerRepository.
public class CardholderDAO {

    private AccessControllerRepository accessControllerRepository;

    public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
        this.accessControllerRepository = accessControllerRepository;
    }

    public List<Cardholder> getCardHolderinfo(String cardholderId) {
        List<Cardholder> cardholders = new ArrayList<>();
        try {
            Cardholder cardholder = accessControllerRepository.getCardholderById(cardholderId);
            if (cardholder != null) {
                cardholders.add(cardholder);
            }
        } catch (UnknownIdentityException e) {
            // no cardholder with that id
        }
        return cardholders;
    }
}
