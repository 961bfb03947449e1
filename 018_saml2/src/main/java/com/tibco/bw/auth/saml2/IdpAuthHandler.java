/*
 * Declares one operation that returns a SAML assertion string from a chosen identity provider,
 * using supplied credentials and connection settings.
 */
package com.tibco.bw.auth.saml2;

import java.io.IOException;
import java.net.Proxy;

import javax.net.ssl.SSLSocketFactory;

public interface IdpAuthHandler {

	public String generateSAMLAssertion(
			IdpEnum.Idp proxy, String username, String password, String endPoint,
			boolean isHTTPS, 
			boolean verifyName, 
			Proxy proxySettings,
			String groupName, String spUrl,
			SSLSocketFactory sslSocketFactory) throws IOException, SAMLException;

}
