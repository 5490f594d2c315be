/*
 * Fetches audit records from the remote audit SOAP service and returns them as AuditDTO lists.
 * Each Search rebuilds the endpoint from the connection settings and converts the search context
 * with one translator. It then calls find, authenticates and retries once when the status asks for
 * it, and converts the returned records with a second translator. setAuthenticationService must be
 * called before any search, because every step reads that service.
 */
package com.assaabloy.shared.dsr.medeco.internal.auditservice;

import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditCollectionDto;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditContext;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditWebService;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.AuditWebServiceSoap;
import com.assaabloy.shared.dsr.medeco.generated.auditservice.StatusCode;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.AuthenticationServiceInterface;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.ChallengeResponseAuthenticationException;
import com.assaabloy.shared.dsr.medeco.internal.authenticationservice.GenerateChallengeAuthenticationException;
import com.assaabloy.shared.dsr.medeco.utils.AuditDTOTranslator;
import com.assaabloy.shared.dsr.medeco.utils.AuditSearchTranslator;
import com.assaabloy.shared.dsr.medeco.utils.SessionUtil;
import com.assaabloy.shared.dsr.translator.Translator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.service.factory.ServiceConstructionException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AuditWebServiceImpl implements AuditsWebServiceInterface {

	private static final Logger LOGGER = LogManager.getLogger(AuditWebServiceImpl.class);
	private AuthenticationServiceInterface authenticationService;
	/**
	 * endpoint and bindingprovider refer to the same proxy object and are replaced on every
	 * Search, so cookie and handler changes made through bindingprovider apply to the proxy used
	 * for the calls.
	 */
	private AuditWebServiceSoap endpoint; // Midware wrapper that provides a set
	// of methods for communicating with medeco
	// server
	private BindingProvider bindingprovider;

	public void setAuthenticationService(AuthenticationServiceInterface authenticationService) {
		this.authenticationService = authenticationService;
	}

	/**
	 * Both translators are created once per instance and reused; the casts to AuditContext and
	 * List<AuditDTO> below depend on the types they return.
	 */
	private Translator sctranslator = new AuditSearchTranslator();
	private Translator auditTranslator = new AuditDTOTranslator();

	@Override
	public List<AuditDTO> Search(AuditSearchContext context) throws AuditRetrievalException {

		LOGGER.info("Medeco: AuditWebServiceImpl --> Web service Search audit request ");
		List<AuditDTO> result = new ArrayList<AuditDTO>();
		try {
			// Must run first: on the first Search endpoint is still null, and on later ones it
			// picks up any changed WSDL location or organization id.
			RefreshConnectionInfo();

			AuditContext webServiceSearchContext = (AuditContext) sctranslator.externalize(context);
			AuditCollectionDto response = endpoint.find(webServiceSearchContext);
			// The binding provider goes to SessionUtil.getCookies right after the first call,
			// before the status is checked.
			SessionUtil.getCookies(bindingprovider);

			// Check 1: authentication required - authenticate and retry the search once
			if (StringUtils.equals(StatusCode.AUTHENTICATION_REQUIRED.value(), response.getStatus().value())) {

				// Both authentication failures are wrapped in AuditRetrievalException with the
				// cause's text appended, so callers handle one exception type.
				try {
					authenticationService.Authenticate();
				} catch (GenerateChallengeAuthenticationException e) {
					throw new AuditRetrievalException("Search: authentication failed " + e);
				} catch (ChallengeResponseAuthenticationException e) {
					throw new AuditRetrievalException("Search: authentication failed " + e);
				}

				// Cookies are set on the same binding provider before the single retry. If the
				// retry reports AUTHENTICATION_REQUIRED again, it is not retried and the success
				// check below throws.
				SessionUtil.setCookies(bindingprovider);
				response = endpoint.find(webServiceSearchContext);
			}

			// Check 2: Check for FAILED status - (this has failed to pull actual RECORDS from the service)
			if (!StringUtils.equals(StatusCode.SUCCESS.value(), response.getStatus().value())) {
				// Any status other than SUCCESS, including a second AUTHENTICATION_REQUIRED, ends
				// here in an AuditRetrievalException with no message.
				throw new AuditRetrievalException();
			}
			LOGGER.info("Medeco Audit: Start converstion from external to internal AuditDTO");
			result = (List<AuditDTO>) auditTranslator.internalizer(response.getAudits().getAuditDto());

			LOGGER.info("Medeco Audit: Succesfully converted");
			return result;

		} catch (ServiceConstructionException sce) {
			// A ServiceConstructionException here can come from RefreshConnectionInfo when the
			// WSDL URL is malformed. The Search1 and Search2 prefixes tell which catch matched.
			LOGGER.info("Search1: Failed to create service");
			throw new AuditRetrievalException("Search1: Failed to create service");

		} catch (WebServiceException we) {
			LOGGER.info("Search2: Failed to create service");
			throw new AuditRetrievalException("Search2: Failed to create service");
		}

	}

	/**
	 * Convenience call which simplifies retrieval of all audits. (Only difference is this call goes to the search method with NO search parameters set, and
	 * thus all audits are returned.)
	 */
	@Override
	public List<AuditDTO> All() throws AuditRetrievalException {

		return Search(new AuditSearchContext());

	}

	/**
	 * Builds a fresh AuditWebService and proxy on each call from the audit WSDL URL in the
	 * connection settings. A MalformedURLException from those settings becomes a
	 * ServiceConstructionException, which Search catches.
	 */
	private void RefreshConnectionInfo() throws ServiceConstructionException {
		URL wsdlURL = null;

		try {
			wsdlURL = authenticationService.getConnectionSettings().getAuditWsdlLocation();
		} catch (MalformedURLException e) {
			LOGGER.info("Service WSDL Not found");
			throw new ServiceConstructionException(e);
		}
		AuditWebService ss = new AuditWebService(wsdlURL);
		this.endpoint = ss.getAuditWebServiceSoap();
		bindingprovider = (BindingProvider) endpoint;
		SessionUtil.setCookies(bindingprovider);
		
		Binding binding = bindingprovider.getBinding();
		List handlers = binding.getHandlerChain();
		// Appends an OrganizationHandler carrying the current organization id. JAX-WS
		// getHandlerChain returns a copy, so the changed list takes effect only through
		// setHandlerChain.
		handlers.add(new OrganizationHandler(authenticationService.getConnectionSettings().GetOrgId()));
		binding.setHandlerChain(handlers);
	}
	
}
