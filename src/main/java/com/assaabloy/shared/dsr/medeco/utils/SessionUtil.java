package com.assaabloy.shared.dsr.medeco.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

import org.apache.commons.lang.StringUtils;

// Keeps the Medeco XT session cookie from a response and sends it with the requests of every Medeco proxy.
public class SessionUtil {

	private static final String SET_COOKIE = "Set-Cookie";
	private static final String COOKIE = "Cookie";

	/**
	 * One session is shared by every proxy in the process. It is volatile, so the cookie can be
	 * replaced and read from any thread without locking.
	 */
	private static volatile String cookie;

	private SessionUtil() {
	}

	/**
	 * Collects every Set-Cookie header, matching the name in any case, and joins the name=value
	 * pairs. For example, "a=1; Path=/" and "b=2" give "a=1; b=2". A response without cookies
	 * keeps the previous cookie.
	 */
	@SuppressWarnings("unchecked")
	public static void getCookies(BindingProvider bindingProvider) {
		if (bindingProvider == null) {
			return;
		}
		Map<String, List<String>> headers = (Map<String, List<String>>) bindingProvider.getResponseContext()
				.get(MessageContext.HTTP_RESPONSE_HEADERS);
		if (headers == null) {
			return;
		}
		List<String> cookies = new ArrayList<String>();
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			if (SET_COOKIE.equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
				for (String setCookie : header.getValue()) {
					// keep name=value only, without the cookie attributes (Path, HttpOnly, ...)
					String nameValue = StringUtils.trim(StringUtils.substringBefore(setCookie, ";"));
					if (StringUtils.isNotEmpty(nameValue)) {
						cookies.add(nameValue);
					}
				}
			}
		}
		if (!cookies.isEmpty()) {
			cookie = StringUtils.join(cookies, "; ");
		}
	}

	@SuppressWarnings("unchecked")
	public static void setCookies(BindingProvider bindingProvider) {
		// The cookie is read once, so the null check and the header use the same value even if
		// another thread replaces it meanwhile.
		String current = cookie;
		if (bindingProvider == null || current == null) {
			return;
		}
		Map<String, Object> requestContext = bindingProvider.getRequestContext();
		Map<String, List<String>> headers = (Map<String, List<String>>) requestContext
				.get(MessageContext.HTTP_REQUEST_HEADERS);
		// The map is copied before the cookie is added, so the proxy's existing header map is not
		// changed in place. Any earlier Cookie header is replaced.
		headers = headers == null ? new HashMap<String, List<String>>() : new HashMap<String, List<String>>(headers);
		headers.put(COOKIE, Collections.singletonList(current));
		requestContext.put(MessageContext.HTTP_REQUEST_HEADERS, headers);
	}
}
