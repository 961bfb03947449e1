/*
 * Provides the helpers that connect the configuration map to the HTTP client settings. The two
 * name getters scan the ".identityReferences" list of [type, name] arrays; the connection factory
 * uses them to declare identity and SSL dependencies. convertToHttpClientParam copies a bound
 * ODataConnectionResource's settings into an HttpClientParam and unwraps bound proxy, identity and
 * SSL client resources into client-side objects. ODataHttpUtils later reads that HttpClientParam
 * to build connection managers.
 */
package com.tibco.bw.sharedresource.odata.runtime;

import com.tibco.bw.odata.client.ODataHttpProxy;
import com.tibco.bw.odata.client.ODataIdentity;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResource;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;

import java.util.ArrayList;
import java.util.Map;

public class Utils {

	/**
	 * Qualified type names compared against the first element of each reference entry.
	 */
	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";
	private static final String IDENTITY_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject}SubjectConfiguration";

	/**
	 * Returns the name of the first SSL client entry, or null if the list is absent, has no such
	 * entry, or that first entry has an empty name. Later entries of the same type are never
	 * examined: for [[sslType, ""], [sslType, "B"]] the result is null.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getSSLClientName(Map<String, ?> properties) {
		// The stored value must be an ArrayList whose elements are String arrays with at least two
		// elements, where index 0 is the type and index 1 is the name.
		Object obj = ((ArrayList) properties.get(".identityReferences"));
		if (obj != null) {
			ArrayList<String[]> refList = (ArrayList<String[]>) obj;
			for (String[] ids : refList) {
				// only the first reference of this type counts
				if (ids[0].equals(SSL_CLIENT_TYPE_KEY)) {
					if (!ids[1].equals(""))
						return ids[1];
					break;
				}
			}
		}
		return null;
	}

	/**
	 * Same scan as getSSLClientName, matching identity subject entries instead.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getIdentityName(Map<String, ?> properties) {
		Object obj = ((ArrayList) properties.get(".identityReferences"));
		if (obj != null) {
			ArrayList<String[]> refList = (ArrayList<String[]>) obj;
			for (String[] ids : refList) {
				// only the first reference of this type counts
				if (ids[0].equals(IDENTITY_TYPE_KEY)) {
					if (!ids[1].equals(""))
						return ids[1];
					break;
				}
			}
		}
		return null;
	}

	/**
	 * Returns null for a null resource. Otherwise it copies scalar settings directly and converts
	 * each bound dependency into a client-side object.
	 */
	public static HttpClientParam convertToHttpClientParam(
			ODataConnectionResource connectionResource) {
		HttpClientParam httpClientParam = new HttpClientParam();
		if (connectionResource == null)
			return null;

		httpClientParam.setSchema(connectionResource.getSchema());
		httpClientParam.setMetaData(connectionResource.getMetaData());
		httpClientParam.setUrl(connectionResource.getUrl());
		httpClientParam.setConnectionTimeout(connectionResource
				.getConnectionTimeout());
		httpClientParam.setVersion(connectionResource.getVersion());
		httpClientParam
				.setAcceptRedirect(connectionResource.isAcceptRedirect());
		httpClientParam.setRetryCount(connectionResource.getRetryCount());
		httpClientParam.setUseSingleCookieHeader(connectionResource
				.isUseSingleCookieHeader());
		httpClientParam.setDisableConnectionPooling(connectionResource
				.isDisableConnectionPooling());
		httpClientParam.setIdleConnectionTimeout(connectionResource
				.getIdleConnectionTimeout());
		httpClientParam.setMaxTotalConnectionPerHost(connectionResource
				.getMaxTotalConnectionPerHost());
		httpClientParam.setMaxTotalConnections(connectionResource
				.getMaxTotalConnections());
		httpClientParam.setStaleCheck(connectionResource.isStaleCheck());

		// A bound proxy must be an HTTPProxyResource, or the cast fails.
		if (connectionResource.getHttpProxy() != null) {
			HTTPProxyResource httpProxyResource = (HTTPProxyResource) connectionResource
					.getHttpProxy().getResource();
			String proxyHost = httpProxyResource.getProxyHost();
			String proxyPortstr = httpProxyResource.getProxyPort();
			// fallback port when the configured one is not a number
			int proxyPort = 4480;
			try {
				// parseInt throws NumberFormatException for null as well as non-numeric text. For
				// example, "8080" gives 8080, while "" or null keeps 4480.
				proxyPort = Integer.parseInt(proxyPortstr);
			} catch (NumberFormatException e) {
			}

			// Proxy credentials come from the proxy's own identity resource, not from the
			// connection's identity. Without one, the proxy is built with a null identity.
			if (httpProxyResource.getIdentityResource() != null) {
				SubjectResource proxyIdentity = (SubjectResource) httpProxyResource
						.getIdentityResource().getResource();
				String username = proxyIdentity.getUserName();
				String password = proxyIdentity.getUserPassword();

				ODataHttpProxy httpproxy = new ODataHttpProxy(proxyHost,
						proxyPort, new ODataIdentity(username, password));
				httpClientParam.setHttpProxy(httpproxy);
			} else {
				httpClientParam.setHttpProxy(new ODataHttpProxy(proxyHost,
						proxyPort, (ODataIdentity) null));
			}
		}

		// Credentials are taken from the bound identity subject and attached as the client
		// identity.
		if (connectionResource.getIdentity() != null) {
			SubjectResource identityResource = (SubjectResource) connectionResource
					.getIdentity().getResource();
			String username = identityResource.getUserName();
			String password = identityResource.getUserPassword();
			ODataIdentity identity = new ODataIdentity(username, password);
			httpClientParam.setIdentity(identity);
		}

		// Binding an SSL client alone turns on useSSL. Only the name, the trust-store flag and the
		// IdentityTrust are copied, so host name verification stays at its default of true.
		if (connectionResource.getSslClient() != null) {
			httpClientParam.setUseSSL(true);
			SSLClientResource sslClientResource = (SSLClientResource) connectionResource
					.getSslClient().getResource();

			ODataSSLClient sslClient = new ODataSSLClient();
			sslClient.setName(sslClientResource.getName());
			sslClient.setEnableTrustStoreAccess(sslClientResource
					.getEnableTrustStoreAccess());

			sslClient.setIdentityTrust(sslClientResource.getIdentityTrust());
			sslClient.setName(sslClientResource.getName());

			httpClientParam.setSslClient(sslClient);
		}
		
		// The authentication fields are copied unconditionally, including null values, whatever
		// authentication method is chosen.
		httpClientParam.setAuthenticationMethod(connectionResource.getAuthenticationMethod());
		httpClientParam.setUsername(connectionResource.getUsername());
		httpClientParam.setPassword(connectionResource.getPassword());
		httpClientParam.setAccessPosition(connectionResource.getAccessPosition());
		httpClientParam.setAccessTokenName(connectionResource.getAccessTokenName());
		httpClientParam.setAccessTokenValue(connectionResource.getAccessTokenValue());
		httpClientParam.setConsumerKey(connectionResource.getConsumerKey());
		httpClientParam.setConsumerSecret(connectionResource.getConsumerSecret());
		httpClientParam.setAccessToken_Auth1(connectionResource.getAccessToken_Auth1());
		httpClientParam.setAccessSecret_Auth1(connectionResource.getAccessSecret_Auth1());
		httpClientParam.setSignatureMethod(connectionResource.getSignatureMethod());
    	httpClientParam.setDomain_NT(connectionResource.getDomain_NT());
    	httpClientParam.setUserName_NT(connectionResource.getUserName_NT());
    	httpClientParam.setPassword_NT(connectionResource.getPassword_NT());
    	httpClientParam.setWorkstation_NT(connectionResource.getWorkstation_NT());
    	
		return httpClientParam;
	}
}
