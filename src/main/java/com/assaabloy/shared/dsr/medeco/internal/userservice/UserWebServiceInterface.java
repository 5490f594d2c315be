package com.assaabloy.shared.dsr.medeco.internal.userservice;

import java.util.List;

/**
 * This interface defines the interaction contract with the external web service for USER
 */
public interface UserWebServiceInterface {

    /**
     * This method is used to find a cardholder record using data inside the CardholderDto object
     * @param context Cardholder with partial information
     * @return List<CardholderDto> list of cardholders found
     */
    public List<CardholderDto> findCardholder(CardholderDto context);

    /**
     * This method removes a cardholder from the server
     *
     * @param id cardholder id (from DB)
     */
    public boolean removeCardholder(int id) throws UserWebServiceException;

    /**
     * This method returns the cardholder record using the cardholder id from db server
     *
     * @param id cardholder id (from DB)
     * @return CardholderDto object or null (id not found)
     */
    public CardholderDto getCardholderById(int id) throws UserWebServiceException;

    /**
     * This method modifies the cardholder data from source to endpoint
     *
     * @param id       cardholder id (from DB)
     * @param internal data of cardholder
     * @return success = true fail = false
     */
    public boolean modifyCardholder(int id, CardholderDto internal) throws UserWebServiceException;

    /**
     * This method adds a cardholder to server
     *
     * @param internal data of cardholder
     * @return id created in db else -1
     */
    public int addCardholder(CardholderDto internal) throws UserWebServiceException;
}
