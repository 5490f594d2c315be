package com.assaabloy.shared.dsr.medeco.utils;

import java.net.MalformedURLException;
import java.net.URL;

// Connection settings of the Medeco XT web services.
public interface ConnectionSettingsInterface {

	/**
	 * Each WSDL location getter may throw MalformedURLException when the configured address cannot
	 * form a URL.
	 */
	URL getAuthenticateWsdlLocation() throws MalformedURLException;

	URL getOpeningWsdlLocation() throws MalformedURLException;

	URL getUserWsdlLocation() throws MalformedURLException;

	URL getAuditWsdlLocation() throws MalformedURLException;

	String GetAuthenticationKey();

	String GetOrgId();
}
