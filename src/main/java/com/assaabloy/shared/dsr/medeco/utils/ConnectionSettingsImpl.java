package com.assaabloy.shared.dsr.medeco.utils;

import com.assaabloy.shared.dsr.util.DsrProperties;

import java.net.MalformedURLException;
import java.net.URL;

// Medeco XT connection settings read from the DSR settings (medeco.xt.*).
public class ConnectionSettingsImpl implements ConnectionSettingsInterface {

	/**
	 * These are the keys read from the DSR settings, all under medeco.xt.
	 */
	private static final String URL_KEY = "medeco.xt.url";
	private static final String ORG_ID_KEY = "medeco.xt.orgId";
	private static final String AUTHENTICATION_KEY_KEY = "medeco.xt.authenticationKey";

	/**
	 * This must be set before any getter is called, because every getter reads from it.
	 */
	private DsrProperties dsrProperties;

	public void setDsrProperties(DsrProperties dsrProperties) {
		this.dsrProperties = dsrProperties;
	}

	@Override
	public URL getAuthenticateWsdlLocation() throws MalformedURLException {
		return wsdlLocation("/AuthenticationWebService.asmx?wsdl");
	}

	@Override
	public URL getOpeningWsdlLocation() throws MalformedURLException {
		return wsdlLocation("/OpeningWebService.asmx?wsdl");
	}

	@Override
	public URL getUserWsdlLocation() throws MalformedURLException {
		return wsdlLocation("/UserWebService.asmx?wsdl");
	}

	@Override
	public URL getAuditWsdlLocation() throws MalformedURLException {
		return wsdlLocation("/AuditWebService.asmx?wsdl");
	}

	@Override
	public String GetAuthenticationKey() {
		return dsrProperties.getProperty(AUTHENTICATION_KEY_KEY);
	}

	@Override
	public String GetOrgId() {
		return dsrProperties.getProperty(ORG_ID_KEY);
	}

	private URL wsdlLocation(String path) throws MalformedURLException {
		String baseUrl = dsrProperties.getProperty(URL_KEY);
		if (baseUrl == null) {
			throw new MalformedURLException("No Medeco XT address set (" + URL_KEY + ")");
		}
		if (baseUrl.endsWith("/")) {
			baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
		}
		return new URL(baseUrl + path);
	}
}
