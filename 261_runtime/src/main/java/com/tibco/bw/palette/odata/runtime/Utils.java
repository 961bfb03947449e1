/*
 * Copies an OData connection resource into an HttpClientParam for the HTTP client. It moves the
 * basic connection values and pool and retry options first, then the optional proxy, identity and
 * SSL client resources, then every authentication field. A null resource gives null, and a
 * non-numeric proxy port raises ODataException.
 */
package com.tibco.bw.palette.odata.runtime;

import com.tibco.bw.odata.client.ODataHttpProxy;
import com.tibco.bw.odata.client.ODataIdentity;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResource;
import com.tibco.bw.sharedresource.odata.runtime.HttpClientParam;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;
import com.tibco.bw.sharedresource.odata.runtime.ODataSSLClient;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;

import org.apache.olingo.commons.api.ex.ODataException;

public class Utils {
	public static HttpClientParam convertToHttpClientParam(ODataConnectionResource connectionResource) throws ODataException{
		// The param object is created before the null check, but a null resource still returns
		// null.
		HttpClientParam param = new HttpClientParam();
		if(connectionResource==null){
			return null;
		}
		param.setSchema(connectionResource.getSchema());
		param.setMetaData(connectionResource.getMetaData());
		param.setUrl(connectionResource.getUrl());
		param.setVersion(connectionResource.getVersion());
		
		param.setAcceptRedirect(connectionResource.isAcceptRedirect());
		param.setRetryCount(connectionResource.getRetryCount());
		param.setUseSingleCookieHeader(connectionResource.isUseSingleCookieHeader());
		param.setDisableConnectionPooling(connectionResource.isDisableConnectionPooling());
		param.setIdleConnectionTimeout(connectionResource.getIdleConnectionTimeout());
		param.setMaxTotalConnectionPerHost(connectionResource.getMaxTotalConnectionPerHost());
		param.setMaxTotalConnections(connectionResource.getMaxTotalConnections());
		param.setStaleCheck(connectionResource.isStaleCheck());

		// The proxy is read from the HTTP proxy shared resource, and its port is stored as a
		// string that must parse as an int.
		if(connectionResource.getHttpProxy()!=null){
			HTTPProxyResource proxy = ((HTTPProxyResource)(connectionResource.getHttpProxy()).getResource());
			String proxyHost = proxy.getProxyHost();
			String proxyPortstr = proxy.getProxyPort();
			int proxyPort = 4480;
			try {
				proxyPort = Integer.parseInt(proxyPortstr);
			} catch (NumberFormatException e) {
				// The NumberFormatException is wrapped, so callers see only ODataException and get
				// no params.
				throw new ODataException(e);
			}
			// Proxy credentials come from the proxy's own identity resource when one is set;
			// otherwise the proxy is built with a null identity.
			if(proxy.getIdentityResource()!=null){
				SubjectResource subjectResource = (SubjectResource) proxy.getIdentityResource().getResource();
				String username = subjectResource.getUserName();
				String password = subjectResource.getUserPassword();
				ODataHttpProxy httpproxy = new ODataHttpProxy(proxyHost, proxyPort, new ODataIdentity(username, password));
				param.setHttpProxy(httpproxy);
			} else {
				param.setHttpProxy(new ODataHttpProxy(proxyHost, proxyPort, null));
			}
		}
		
		// The connection's identity subject supplies user name and password for the server, kept
		// apart from the proxy's credentials.
		if(connectionResource.getIdentity()!=null){
			SubjectResource subjectResource = (SubjectResource) connectionResource.getIdentity().getResource();
			String username = subjectResource.getUserName();
			String password = subjectResource.getUserPassword();
			ODataIdentity identity = new ODataIdentity(username, password);
			param.setIdentity(identity);
		}
		
		if(connectionResource.getSslClient()!=null){
			// Only the SSL client's name and its truststore-access flag are carried over, not the
			// SSL resource itself.
			SSLClientResource sslclientResource = (SSLClientResource)connectionResource.getSslClient().getResource();
			ODataSSLClient odataSslClient = new ODataSSLClient();
			odataSslClient.setName(sslclientResource.getName());
			odataSslClient.setEnableTrustStoreAccess(sslclientResource.getEnableTrustStoreAccess());
			param.setSslClient(odataSslClient);
		}
		
		// The authentication fields are copied whatever authentication method is set, and they sit
		// alongside any identity set above.
		param.setAuthenticationMethod(connectionResource.getAuthenticationMethod());
		param.setUsername(connectionResource.getUsername());
		param.setPassword(connectionResource.getPassword());
		param.setAccessPosition(connectionResource.getAccessPosition());
		param.setAccessTokenName(connectionResource.getAccessTokenName());
		param.setAccessTokenValue(connectionResource.getAccessTokenValue());
		param.setConsumerKey(connectionResource.getConsumerKey());
		param.setConsumerSecret(connectionResource.getConsumerSecret());
		param.setAccessToken_Auth1(connectionResource.getAccessToken_Auth1());
		param.setAccessSecret_Auth1(connectionResource.getAccessSecret_Auth1());
		param.setSignatureMethod(connectionResource.getSignatureMethod());
		param.setDomain_NT(connectionResource.getDomain_NT());
		param.setUserName_NT(connectionResource.getUserName_NT());
		param.setPassword_NT(connectionResource.getPassword_NT());
		param.setWorkstation_NT(connectionResource.getWorkstation_NT());
		return param;
	}
}
