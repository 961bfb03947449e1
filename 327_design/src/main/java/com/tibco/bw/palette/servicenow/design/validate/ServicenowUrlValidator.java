package com.tibco.bw.palette.servicenow.design.validate;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Tells whether a text typed as the address of an instance or of its WSDL is a URL that can be
 * fetched: an absolute http or https URL with a host.
 */
public class ServicenowUrlValidator {

	public boolean isValid(String url) {
		if (url == null || url.trim().isEmpty()) {
			return false;
		}
		try {
			URI uri = new URI(url.trim());
			return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
					&& uri.getHost() != null && !uri.getHost().isEmpty();
		} catch (URISyntaxException e) {
			return false;
		}
	}
}
