/*
 * Finds cardholders for reports by scanning every cardholder the repository holds and matching on
 * cardholder id; the repository must be set before the first query.
 */
package com.assaabloy.shared.dsr.dao;

import com.assaabloy.shared.dsr.model.internal.Cardholder;

import java.util.ArrayList;
import java.util.List;

// Cardholder look-ups for the reports; the cardholders themselves are kept by AccessControllerRepository.
public class CardholderDAO {

    private AccessControllerRepository accessControllerRepository;

    public void setAccessControllerRepository(AccessControllerRepository accessControllerRepository) {
        this.accessControllerRepository = accessControllerRepository;
    }

    /**
     * Compares against getCardholderId, not the map key. The result is a new list, empty for a
     * null or unmatched id, and it holds every cardholder that shares the id.
     */
    public List<Cardholder> getCardHolderinfo(String cardholderId) {
        List<Cardholder> cardholders = new ArrayList<>();
        for (Cardholder cardholder : accessControllerRepository.getAllCardholders()) {
            if (cardholderId != null && cardholderId.equals(cardholder.getCardholderId())) {
                cardholders.add(cardholder);
            }
        }
        return cardholders;
    }
}
