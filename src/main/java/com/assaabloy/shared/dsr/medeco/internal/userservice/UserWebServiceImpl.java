/*
 * Sends cardholder delete, read, edit and create requests to a SOAP user web service and reports
 * the outcome. Each of these four operations first calls RefreshConnectionInfo to build a fresh
 * endpoint proxy and then makes its SOAP call. If the returned status is AuthenticationRequired,
 * it authenticates through the authentication service, reapplies session cookies and repeats the
 * call once. Each operation rewrites the endpoint and bindingprovider fields, so operations on one
 * instance share that state. setAuthenticationService must be called before any of them, because
 * the WSDL location and the organization id are both read from that service.
 */
package com.assaabloy.shared.dsr.medeco.internal.userservice;

import com.assaabloy.shared.dsr.medeco.generated.userservice.StatusResponse;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserContext;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserDto;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserWebService;
import com.assaabloy.shared.dsr.medeco.generated.userservice.UserWebServiceSoap;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.OrganizationHandler;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.AuthenticationServiceInterface;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.ChallengeResponseAuthenticationException;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.GenerateChallengeAuthenticationException;
import com.assaabloy.shared.dsr.medeco.utils.SessionUtil;
import com.assaabloy.shared.dsr.translator.Translator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.service.factory.ServiceConstructionException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This model class implements the method enumerated in the
 * UserWebServiceInterface class
 */

public class UserWebServiceImpl implements UserWebServiceInterface {

    private static final Logger LOGGER = LogManager.getLogger(UserWebServiceImpl.class);
    /**
     * Supplies the connection settings and performs re-authentication; it stays null until
     * setAuthenticationService is called, and all four SOAP operations dereference it.
     */
    private AuthenticationServiceInterface authenticationService;

    /**
     * RefreshConnectionInfo replaces this proxy and its BindingProvider view together at the start
     * of each operation, and bindingprovider is the same object as endpoint cast to
     * BindingProvider.
     */
    private UserWebServiceSoap endpoint;
    private BindingProvider bindingprovider;

    /**
     * This method sets the authenticationService
     *
     * @param authenticationService authentication service interface
     */
    public void setAuthenticationService(AuthenticationServiceInterface authenticationService) {
        this.authenticationService = authenticationService;
    }

    /**
     * Declared as the raw Translator type, so externalize returns Object and modifyCardholder and
     * addCardholder cast its result to UserContext.
     */
    private Translator cardholderTranslator = new CardholderTranslator();

    /**
     * This method returns a list of Cardholders
     *
     * @param context cardholder object
     * @return list of cardholders
     */
    @Override
    public List<CardholderDto> findCardholder(CardholderDto context) {
        return null;
    }

    /**
     * This method removes a CardHolder
     *
     * @param id cardholder id (from DB)
     * @return success fail true/false
     */
    @Override
    public boolean removeCardholder(int id) throws UserWebServiceException {

        // Stays false unless the delete ends in Success; connection-construction and web service
        // failures are logged and return false rather than throwing.
        boolean result = false;

        LOGGER.info("Medeco: UserWebServiceImpl --> Web service removeCardholder request ");

        try {
            RefreshConnectionInfo();

            StatusResponse response = endpoint.delete(id);
            SessionUtil.getCookies(bindingprovider);
            // Only the AuthenticationRequired status triggers a retry: the service authenticates,
            // SessionUtil.setCookies is applied to the same binding provider, and the delete is
            // sent once more. Either authentication exception becomes a UserWebServiceException
            // carrying the cause's text.
            if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(), response.getStatus().value())) {
                try {
                    authenticationService.Authenticate();
                } catch (GenerateChallengeAuthenticationException e) {
                    throw new UserWebServiceException("Failed removeCardholder: authentication failed " + e);
                } catch (ChallengeResponseAuthenticationException e) {
                    throw new UserWebServiceException("Failed removeCardholder: authentication failed " + e);
                }

                SessionUtil.setCookies(bindingprovider);

                response = endpoint.delete(id);
            }

            // Any status other than Success after at most one retry is an error, so a second
            // AuthenticationRequired, or NotFound for an unknown id, ends in a
            // UserWebServiceException.
            if (StringUtils.equals(StatusCode.SUCCESS.value(), response.getStatus().value()) == false) {
                throw new UserWebServiceException("Failed removeCardholder ");
            }
            result = true;
        } catch (ServiceConstructionException sce) {
            LOGGER.info("removeCardholder1: Failed to create service");
            result = false;
        } catch (WebServiceException we) {
            LOGGER.info("removeCardholder2: Failed to create service");
            result = false;
        }

        LOGGER.info("Medeco: UserWebServiceImpl --> Web service removeCardholder response ");

        return result;
    }

    /**
     * This method returns the cardholder object db record for a cardholder id
     *
     * @param id cardholder id (from DB)
     * @return cardholder object
     */
    @Override
    public CardholderDto getCardholderById(int id) throws UserWebServiceException {
        
        // Null unless the service reports Success and echoes the requested id.
        CardholderDto result = null;

        LOGGER.info("Medeco: UserWebServiceImpl --> Web service getCardholderById request ");

        try {
            RefreshConnectionInfo();

            UserDto response = endpoint.getById(id);
            SessionUtil.getCookies(bindingprovider);
            // Same single re-authenticate-and-retry step as removeCardholder, applied to the
            // getById call.
            if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(), response.getStatus().value())) {
                try {
                    authenticationService.Authenticate();
                } catch (GenerateChallengeAuthenticationException e) {
                    throw new UserWebServiceException("Failed getCardholderById: authentication failed " + e);
                } catch (ChallengeResponseAuthenticationException e) {
                    throw new UserWebServiceException("Failed getCardholderById: authentication failed " + e);
                }

                SessionUtil.setCookies(bindingprovider);

                response = endpoint.getById(id);
            }

            if (StringUtils.equals(StatusCode.SUCCESS.value(), response.getStatus().value()) == false) {
                throw new UserWebServiceException("Failed getCardholderById ");
            }

            if (response != null) {

                // The returned record is accepted only if its id equals the requested one, and
                // then only the id is copied, as a string. A request for 42 answered with id 42
                // yields a CardholderDto whose getId() is "42" and whose other fields are null.
                if (id == response.getId().intValue()) {
                    result = new CardholderDto();
                    result.setId(response.getId() + "");
                }

            }
        } catch (ServiceConstructionException sce) {
            // Unlike the boolean operations, this method rethrows connection failures as
            // UserWebServiceException rather than mapping them to a return value.
            LOGGER.info("getCardholderById1: Failed to create service");
            throw new UserWebServiceException("getCardholderById1: Failed to create service");
        } catch (WebServiceException we) {
            LOGGER.info("getCardholderById2: Failed to create service");
            throw new UserWebServiceException("getCardholderById1: Failed to create service");
        }

        LOGGER.info("Medeco: UserWebServiceImpl --> Web service getCardholderById response ");

        return result;
    }

    /**
     * This method modifies the cardholder object db record for a cardholder id
     *
     * @param id cardholder id (from DB)
     * @return success fail true/false
     */
    @Override
    public boolean modifyCardholder(int id, CardholderDto internal) throws UserWebServiceException {

        LOGGER.info("Medeco: UserWebServiceImpl --> Web service modifyCardholder request ");

        // True only when the edit ends in Success; construction and web service failures are
        // logged and give false.
        boolean result = false;
        try {
            RefreshConnectionInfo();
            // The DTO is translated once and the same UserContext is reused for the retry, and the
            // record id goes as a separate argument because the translator does not copy it.
            UserContext external = (UserContext) cardholderTranslator.externalize(internal);

            StatusResponse response = endpoint.editKeyHolder(id, external);
            SessionUtil.getCookies(bindingprovider);
            if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(), response.getStatus().value())) {
                try {
                    authenticationService.Authenticate();
                } catch (GenerateChallengeAuthenticationException e) {
                    throw new UserWebServiceException("Failed modifyCardholder: authentication failed " + e);
                } catch (ChallengeResponseAuthenticationException e) {
                    throw new UserWebServiceException("Failed modifyCardholder: authentication failed " + e);
                }

                SessionUtil.setCookies(bindingprovider);

                response = endpoint.editKeyHolder(id, external);
            }

            if (StringUtils.equals(StatusCode.SUCCESS.value(), response.getStatus().value()) == false) {
                throw new UserWebServiceException("Failed modifyCardholder ");
            }

            result = true;
        } catch (ServiceConstructionException sce) {
            LOGGER.info("modifyCardholder1: Failed to create service");
            result = false;
        } catch (WebServiceException we) {
            LOGGER.info("modifyCardholder2: Failed to create service");
            result = false;
        }

        LOGGER.info("Medeco: UserWebServiceImpl --> Web service modifyCardholder response ");

        return result;
    }

    /**
     * This method adds a cardholder to the server
     *
     * @param internal cardholder object
     * @return cardholder id else -1 for fail
     */
    @Override
    public int addCardholder(CardholderDto internal) throws UserWebServiceException {

        LOGGER.info("Medeco: UserWebServiceImpl --> Web service addCardholder request ");

        // Stays -1 if a construction or web service failure is caught, so callers must treat -1 as
        // failure; a non-Success status throws instead.
        int generatedId = -1;
        try {
            RefreshConnectionInfo();
            UserContext external = (UserContext) cardholderTranslator.externalize(internal);

            UserDto response = endpoint.createKeyHolder(external);
            SessionUtil.getCookies(bindingprovider);
            if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(), response.getStatus().value())) {
                try {
                    authenticationService.Authenticate();
                } catch (GenerateChallengeAuthenticationException e) {
                    throw new UserWebServiceException("Failed addCardholder: authentication failed " + e);
                } catch (ChallengeResponseAuthenticationException e) {
                    throw new UserWebServiceException("Failed addCardholder: authentication failed " + e);
                }

                SessionUtil.setCookies(bindingprovider);

                response = endpoint.createKeyHolder(external);
            }

            if (StringUtils.equals(StatusCode.SUCCESS.value(), response.getStatus().value()) == false) {
                throw new UserWebServiceException("Failed addCardholder ");
            }

            // On Success the service-assigned id of the new record becomes the return value.
            generatedId = response.getId();
        } catch (ServiceConstructionException sce) {
            LOGGER.info("addCardholder1: Failed to create service");
        } catch (WebServiceException we) {
            LOGGER.info("addCardholder2: Failed to create service");
        }

        LOGGER.info("Medeco: UserWebServiceImpl --> Web service addCardholder response ");

        return generatedId;
    }

    /**
     * This method refreshes the connection details: it rebuilds the endpoint
     * from the WSDL location, sets the session cookies and adds the
     * organization handler
     *
     * @throws ServiceConstructionException exception
     */
    private void RefreshConnectionInfo() throws ServiceConstructionException {

        // Rebuilds the SOAP client on each call rather than caching it, so changes to the
        // connection settings take effect on the next operation.
        URL wsdlURL = null;
        try {
            wsdlURL = authenticationService.getConnectionSettings().getUserWsdlLocation();
        } catch (MalformedURLException e) {
            LOGGER.info("Service WSDL Not found");
            // Wrapping the MalformedURLException in ServiceConstructionException routes a bad WSDL
            // location into each caller's ServiceConstructionException handler.
            throw new ServiceConstructionException(e);
        }

        // A new service is created from the WSDL location, and the endpoint field and its
        // BindingProvider view are replaced together.
        UserWebService ss = new UserWebService(wsdlURL);
        endpoint = ss.getUserWebServiceSoap();
        bindingprovider = (BindingProvider) endpoint;

        // Cookies are applied as soon as the proxy exists, before any caller sends its first
        // request through it.
        SessionUtil.setCookies(bindingprovider);

        //add the organization handler
        Binding binding = bindingprovider.getBinding();
        // Binding.getHandlerChain returns a copy of the chain. The OrganizationHandler, built with
        // the organization id from the connection settings, therefore takes effect only after
        // setHandlerChain stores the modified list.
        @SuppressWarnings("rawtypes")
        List handlers = binding.getHandlerChain();
        handlers.add(new OrganizationHandler(authenticationService.getConnectionSettings().GetOrgId()));
        binding.setHandlerChain(handlers);
    }

}
