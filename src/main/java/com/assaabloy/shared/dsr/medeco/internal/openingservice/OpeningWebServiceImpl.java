/*
 * Creates, edits and deletes openings and assigns cylinders to them through a SOAP opening
 * service, returning either a status string or a new id. Each operation first calls
 * RefreshConnectionInfo, which rebuilds the proxy from the authentication service's settings,
 * applies SessionUtil cookies and adds an OrganizationHandler carrying the organization id. The
 * operation then makes its call and passes the proxy to SessionUtil.getCookies. On
 * AUTHENTICATION_REQUIRED it runs the injected authentication, reapplies cookies and repeats the
 * call once. A final non-SUCCESS status throws OpeningRelativeException, while construction and
 * transport failures are only logged and yield null or -1. setAuthenticationService must be called
 * before any operation.
 */
package com.assaabloy.shared.dsr.medeco.internal.openingservice;

import com.assaabloy.shared.dsr.medeco.generated.auditservice.StatusCode;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningContext;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningDto;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningWebService;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.OpeningWebServiceSoap;
import com.assaabloy.shared.dsr.medeco.generated.openingservice.StatusResponse;
import com.assaabloy.shared.dsr.medeco.internal.auditservice.OrganizationHandler;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.AuthenticationServiceInterface;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.ChallengeResponseAuthenticationException;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.GenerateChallengeAuthenticationException;
import com.assaabloy.shared.dsr.medeco.utils.OpeningSearchTranslator;
import com.assaabloy.shared.dsr.medeco.utils.SessionUtil;
import com.assaabloy.shared.dsr.translator.Translator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.service.factory.ServiceConstructionException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpeningWebServiceImpl implements OpeningWebServiceInterface{

	/**
	 * Source of both the connection settings and the re-authentication step; it must be set before
	 * any operation, or RefreshConnectionInfo cannot read the WSDL URL.
	 */
	private AuthenticationServiceInterface authenticationService;
	/**
	 * Replaced by RefreshConnectionInfo at the start of every operation, so it refers to the proxy
	 * built for the current call.
	 */
	public OpeningWebServiceSoap endpoint;
	/**
	 * The same object as endpoint, seen as a BindingProvider so that cookies and the handler chain
	 * can be applied to it.
	 */
	private BindingProvider bindingprovider;
	/**
	 * Converts the caller's OpeningSearchContext into the generated OpeningContext sent by
	 * editOpening and createOpening.
	 */
	private Translator osctranslator = new OpeningSearchTranslator();
    private OpeningWebService openingWebService;

	private static final Logger LOGGER = LogManager.getLogger(OpeningWebServiceImpl.class);

	@Override
	public List<OpeningDTO> findOpening(OpeningSearchContext context) {
		return null;
	}

	public void setAuthenticationService(AuthenticationServiceInterface authenticationService) {
		this.authenticationService = authenticationService;
	}


	@Override
	public OpeningDTO getOpeningById(int id) {
		return null;
	}

	@Override
	public String assignOpeningNameToCylinder(int openingId,
			String cylinderSerialNumber) throws OpeningRelativeException {

		String statusValue=null;
		try{

			RefreshConnectionInfo();
			LOGGER.info("Medeco: OpeningWebServiceImpl --> Web service assignOpeningNameToCylinder request" );
			StatusResponse statusResponse = endpoint.assignCylinder(openingId, cylinderSerialNumber); 
			// Passes the proxy to SessionUtil.getCookies straight after the first call; setCookies
			// is applied again before any retry.
			SessionUtil.getCookies(bindingprovider);


			// Statuses are compared as value strings because this StatusCode comes from the audit
			// service's generated package, while the response status has the opening service's
			// type. AUTHENTICATION_REQUIRED leads to one authentication and one retry.
			if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(),statusResponse.getStatus().value())) {


				try {
					// Either authentication exception becomes OpeningRelativeException. Those
					// exceptions are built without a message, so getMessage() is null and the text
					// ends in "null".
					authenticationService.Authenticate();
				} catch (GenerateChallengeAuthenticationException generateChallengeAuthenticationException) {
					LOGGER.error("Web service failed .", generateChallengeAuthenticationException);
					throw new OpeningRelativeException("failed to assign cylinder number to particular id" + generateChallengeAuthenticationException.getMessage());
				} catch (ChallengeResponseAuthenticationException challengeResponseAuthenticationException) {
					LOGGER.error("Web service failed .", challengeResponseAuthenticationException);
					throw new OpeningRelativeException("failed to assign cylinder number to particular id" + challengeResponseAuthenticationException.getMessage());
				}

				// Reapplies SessionUtil cookies to the existing proxy before the single retry;
				// nothing further is retried if the retry again asks for authentication.
				SessionUtil.setCookies(bindingprovider);

				statusResponse = endpoint.assignCylinder(openingId, cylinderSerialNumber);

				LOGGER.info("Medeco: OpeningWebServiceImpl --> Web service assignOpeningNameToCylinder response" + statusResponse.getStatus().name() );

			}

			// After the optional retry, any non-SUCCESS status, including a second
			// AUTHENTICATION_REQUIRED, throws; on success the returned string is the status value.
			if(!StringUtils.equals(StatusCode.SUCCESS.value(), statusResponse.getStatus().value())) {

				throw new OpeningRelativeException("failed to assign cylinder number to particular id");

			}
			else statusValue = statusResponse.getStatus().value();
		}
		catch(ServiceConstructionException sce){
			// Construction and transport failures are only logged, so the method returns null
			// instead of throwing.
			LOGGER.info("assignOpeningNameToCylinder1: Failed to create service");

		}
		catch(WebServiceException we){
			LOGGER.info("assignOpeningNameToCylinder2: Failed to create service");

		}

		return statusValue;
	}

	@Override
	public String deleteOpening(int openingId) throws OpeningRelativeException {

		String statusValue=null;
		try{
			// Follows the same refresh, call, single re-authentication and status check as
			// assignOpeningNameToCylinder, using endpoint.delete.
			RefreshConnectionInfo();
			LOGGER.info("Medeco: OpeningWebServiceImpl --> Web service deleteOpening request" );
			StatusResponse statusResponse = endpoint.delete(openingId);

			SessionUtil.getCookies(bindingprovider);


			if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(),statusResponse.getStatus().value())) {

				try {
					authenticationService.Authenticate();
				} catch (GenerateChallengeAuthenticationException generateChallengeAuthenticationException) {
					LOGGER.error("Web service failed .", generateChallengeAuthenticationException);
					throw new OpeningRelativeException("failed to deleteOpening" + generateChallengeAuthenticationException.getMessage());
				} catch (ChallengeResponseAuthenticationException challengeResponseAuthenticationException) {
					LOGGER.error("Web service failed .", challengeResponseAuthenticationException);
					throw new OpeningRelativeException("failed to deleteOpening" + challengeResponseAuthenticationException.getMessage());
				}

				SessionUtil.setCookies(bindingprovider);

				statusResponse = endpoint.delete(openingId);

				LOGGER.info("Medeco: OpeningWebServiceImpl --> Web service deleteOpening response "+ statusResponse.getStatus().name());

			}

			if(!StringUtils.equals(StatusCode.SUCCESS.value(), statusResponse.getStatus().value())) {
				throw new OpeningRelativeException("failed to delete opening based on given id ");

			}
			else statusValue = statusResponse.getStatus().value();

		}
		catch(ServiceConstructionException sce){
			// Construction and transport failures leave statusValue null, and that null is
			// returned.
			LOGGER.info("deleteOpening1: Failed to create service");



		}
		catch(WebServiceException we){
			LOGGER.info("deleteOpening2: Failed to create service");

		}

		return statusValue;
	}

	@Override
	public String editOpening(int openingId, OpeningSearchContext context) throws OpeningRelativeException {
		String statusValue= null;
		try
		{
			RefreshConnectionInfo();
			// The context is translated once, and the same OpeningContext object is sent again on
			// the retry.
			OpeningContext webServiceSearchContext = 
					(OpeningContext)osctranslator.externalize(context);

			LOGGER.info("Medeco: OpeningWebServiceImpl --> Web service editOpening request "  );

			StatusResponse statusResponse = endpoint.edit(openingId, webServiceSearchContext);

			SessionUtil.getCookies(bindingprovider);


			if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(),statusResponse.getStatus().value())) {

				try {
					authenticationService.Authenticate();
				} catch (GenerateChallengeAuthenticationException generateChallengeAuthenticationException) {
					LOGGER.error("Web service failed .", generateChallengeAuthenticationException);
					// The "1" and "2" suffixes separate a failed challenge request from a rejected
					// challenge response.
					throw new OpeningRelativeException("failed to edit opening name 1" + generateChallengeAuthenticationException.getMessage());
				} catch (ChallengeResponseAuthenticationException challengeResponseAuthenticationException) {
					LOGGER.error("Web service failed .", challengeResponseAuthenticationException);
					throw new OpeningRelativeException("failed to edit opening name 2" + challengeResponseAuthenticationException.getMessage());
				}

				SessionUtil.setCookies(bindingprovider);

				statusResponse = endpoint.edit(openingId, webServiceSearchContext);

				LOGGER.info("Medeco: OpeningWebServiceImpl --> Web service editopening response " + statusResponse.getStatus().name() );

			}

			if(!StringUtils.equals(StatusCode.SUCCESS.value(), statusResponse.getStatus().value())) {
				throw new OpeningRelativeException("failed to update opening based on given id ");


			}
			else statusValue = statusResponse.getStatus().value();
		}
		catch (ServiceConstructionException sce) {
			// As in the other operations, construction and transport failures return null instead
			// of throwing.
			LOGGER.info("editOpening1: Failed to create service");

		}
		catch (WebServiceException we) {
			LOGGER.info("editOpening2: Failed to create service");

		}
		return statusValue;
	}

	@Override
	public int createOpening(OpeningSearchContext context) throws OpeningRelativeException {

		LOGGER.info("Medeco: OpeningWebServiceImpl --> Web service createOpening request " );

		// -1 is the value returned on every failure path that does not throw.
		int extId = -1;

		try
		{

			RefreshConnectionInfo();

			OpeningContext webServiceSearchContext = 
					(OpeningContext)osctranslator.externalize(context);

			// create returns an OpeningDto that carries both the status and, on success, the new
			// opening's id.
			OpeningDto statusResponse = endpoint.create(webServiceSearchContext);

			SessionUtil.getCookies(bindingprovider);

			if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(),statusResponse.getStatus().value())) {

				try {
					authenticationService.Authenticate();
				} catch (GenerateChallengeAuthenticationException generateChallengeAuthenticationException) {
					LOGGER.error("Web service failed .", generateChallengeAuthenticationException);
					throw new OpeningRelativeException("failed to createOpening" + generateChallengeAuthenticationException.getMessage());
				} catch (ChallengeResponseAuthenticationException challengeResponseAuthenticationException) {
					LOGGER.error("Web service failed .", challengeResponseAuthenticationException);
					throw new OpeningRelativeException("failed to createOpening" + challengeResponseAuthenticationException.getMessage());
				}

				SessionUtil.setCookies(bindingprovider);

				statusResponse = endpoint.create(webServiceSearchContext);
				if(statusResponse != null)
				{
					// Only the retry branch maps a null or 0 id to -1, for example id 0 logs -1;
					// the status check below then sets the final value.
					if(statusResponse.getId() != null && statusResponse.getId() != 0)
						extId = statusResponse.getId();
					else
						extId = -1;
				}
				

				LOGGER.info("Medeco: OpeningWebServiceImpl --> Web service createOpening response " + extId);

			}

			if(!StringUtils.equals(StatusCode.SUCCESS.value(), statusResponse.getStatus().value())) {
				extId = -1;
				throw new OpeningRelativeException("failed to create opening");

			}
			else {
				if(statusResponse != null)
				{
					// On SUCCESS the id is read straight from the response, overwriting any value
					// set in the retry branch.
					extId = statusResponse.getId();
				}
			}
		}

		catch (ServiceConstructionException sce) {
			// Construction and transport failures return -1 instead of throwing.
			LOGGER.info("createOpening1: Failed to create service");
			extId = -1;
		}
		catch (WebServiceException we) {
			LOGGER.info("createOpening2: Failed to create service");
			extId = -1;

		}
		return extId;
	}

	/**
	 * Builds a new service and proxy from the opening WSDL URL in the authentication service's
	 * settings, reapplies SessionUtil cookies and appends an OrganizationHandler built from
	 * GetOrgId. A malformed URL becomes ServiceConstructionException so that callers treat it as a
	 * construction failure.
	 */
	public void RefreshConnectionInfo() throws ServiceConstructionException {

		//Create web service instance.
		URL wsdlURL = null;
		try {
			wsdlURL = authenticationService.getConnectionSettings().getOpeningWsdlLocation();
		} catch (MalformedURLException e) {
			LOGGER.info("Service WSDL Not found");
			throw new ServiceConstructionException(e);
		}	


		// A new service per call means each operation's proxy has a fresh binding, so
		// OrganizationHandler instances do not pile up across operations.
		openingWebService = new OpeningWebService(wsdlURL);

		endpoint = openingWebService.getOpeningWebServiceSoap();
		bindingprovider = (BindingProvider) endpoint;

		SessionUtil.setCookies(bindingprovider);

		Binding binding = bindingprovider.getBinding();
		// JAX-WS getHandlerChain returns a copy, so the edited list only takes effect once it is
		// passed back through setHandlerChain.
		List handlers = binding.getHandlerChain();
		// add handler to the list of handlers
		handlers.add(new OrganizationHandler(authenticationService.getConnectionSettings().GetOrgId()));


		binding.setHandlerChain(handlers);

	}



}
