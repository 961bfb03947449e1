/*
 * Obtains Azure AD tokens through adal4j for a configured Dynamics CRM connection, and checks a
 * token by calling the service root's WhoAmI endpoint. getAccessToken checks that the grant type
 * has its required credentials, reduces the service root or discovery URL to scheme and host as
 * the token resource, builds the authority from the tenant ID, and runs the adal4j request on a
 * one-thread executor with an optional proxy. Failures come back as an error message inside the
 * returned OAuthObject rather than as exceptions. getProtectedResource reads its proxy from static
 * fields shared by all calls.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth;

import com.microsoft.aad.adal4j.AuthenticationContext;
import com.microsoft.aad.adal4j.AuthenticationResult;
import com.microsoft.aad.adal4j.ClientCredential;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.GrantType;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.client.utils.URIBuilder;

public class OAuthConnection {

	/**
	 * Shared by every call to getProtectedResource and overwritten only when a configuration has a
	 * proxy setting, so values from an earlier call remain set for later calls without one.
	 */
	static String			proxyHost;
	static Integer			proxyPort;

	/**
	 * 
	 * Gets an access token from Azure AD
	 * 
	 * @param connection
	 *            ConnectionConfiguration
	 * @return OAuthObject holding the tokens or an error message, or null if
	 *         the configuration is incomplete
	 */

	public static OAuthObject getAccessToken(ConnectionConfiguration connection) {

		String authorityURL = null;
		AuthenticationContext authContext = null;
		AuthenticationResult authresult = null;
		ExecutorService service = null;
		String accessToken = null;
		String refreshToken = null;
		String IDToken = null;
		String fullServiceRootURL = null;

		OAuthObject oauthObject;

		boolean isDiscoveryService = connection.isDiscoveryService();

		// A password grant needs tenant, client, username and password; a client-credentials grant
		// needs client, tenant and secret. Any other combination returns null rather than an
		// OAuthObject.
		if(((connection.getTenantID() != null 
				&& connection.getClientID() != null 
				&& connection.getUsername() != null 
				&& connection.getPassword() != null 
				&& connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString())) 
				|| 
				(connection.getClientID() != null 
				&& connection.getTenantID() != null 
				&& connection.getClientSecret() != null 
				&& connection.getGrantType().toString().equals(GrantType.ClientCredentials.toString())))) {
		
			// If the URL chosen by the discovery flag is null, fullServiceRootURL stays null, new
			// URL rejects it, and the helper records the malformed-URL message.
			if (isDiscoveryService && connection.getDiscoveryWebAPIURL() != null) {
				fullServiceRootURL = connection.getDiscoveryWebAPIURL();
			} else if (!isDiscoveryService && connection.getServiceRootURL() != null) {
				fullServiceRootURL = connection.getServiceRootURL();
			}
	
			oauthObject = new OAuthObject();
			
			// One builder collects all messages for this call; helpers append to it, so any
			// earlier text comes before later text.
			StringBuilder errorMsgBuilder = new StringBuilder(128);
	
			String serviceRootURLAuthority = getServiceRootURLAuthority(fullServiceRootURL, oauthObject, errorMsgBuilder);
	
			// The helper has already stored the error message in oauthObject.
			if (serviceRootURLAuthority == null) {
				return oauthObject;
			}
	
			authorityURL = buildAuthorityURL(connection);
			
			// Skipping acquisition leaves authresult null, so the "Authentication Failed!" branch
			// below reports it.
			if (authorityURL == null || authorityURL.isEmpty()) {
	
				// Do Nothing
	
			} else {
				
				ClassLoader startingClassLoader = null;
				
				try {
					 
					// The single-thread pool runs adal4j's asynchronous request and is shut down
					// in the finally block on every path through this try.
					service = Executors.newFixedThreadPool(1);
	
					authContext = new AuthenticationContext(authorityURL, false, service);
	
					final ProxySetting proxySetting = connection.getProxySetting();
					
					Future<AuthenticationResult> future;
					
					// The current context class loader is saved and replaced by this class's
					// loader for the adal4j calls, then restored in finally.
					startingClassLoader = Thread.currentThread().getContextClassLoader();
					
					Thread.currentThread().setContextClassLoader(OAuthConnection.class.getClassLoader());
					
					if (proxySetting != null) {
						Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxySetting.getHost(), proxySetting.getPort()));

						Authenticator authenticator = new Authenticator() {

							@Override
							public PasswordAuthentication getPasswordAuthentication() {
								
								// Only proxy challenges are answered; server challenges get null.
								if (getRequestorType() != RequestorType.PROXY) {
									return null;
								}
								// Basic sends the plain username; every other proxy auth type
								// sends domain and username joined by a backslash.
								if (proxySetting.getProxyAuthType().equals(AuthenticationType.Basic)) {

									return (new PasswordAuthentication(proxySetting.getUsername(),
											proxySetting.getPassword().toCharArray()));
								} else {

									return (new PasswordAuthentication(proxySetting.getProxyDomain() + "\\" + proxySetting.getUsername(),
											proxySetting.getPassword().toCharArray()));
								}
							}

						};
						
						// setDefault is process-wide, so this authenticator also answers proxy
						// challenges for other HttpURLConnection users in the JVM.
						Authenticator.setDefault(authenticator);

						authContext.setProxy(proxy);
						
					}

					if(connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString())) {

						// The resource is URL-decoded before use; no callback is given, and
						// future.get blocks until the token request ends.
						future = authContext.acquireToken(URLDecoder.decode(serviceRootURLAuthority, "UTF-8"),
								connection.getClientID(), connection.getUsername(), connection.getPassword(), null);

						authresult = future.get();

					}else {
						
						// Reached for any grant type other than password credentials, which the
						// entry check limits to client credentials.
						ClientCredential cc = new ClientCredential(connection.getClientID(), connection.getClientSecret());
						future = authContext.acquireToken(URLDecoder.decode(serviceRootURLAuthority, "UTF-8"), cc, null);

						authresult = future.get();
					}
					

				} catch (MalformedURLException malformedURLException) {

					oauthObject.setErrorMsg(errorMsgBuilder.append("Malformed URL"));
					return oauthObject;

				} catch (InterruptedException interruptedException) {
					
					oauthObject.setErrorMsg(errorMsgBuilder.append("Thread Interrupted. Please try again."));
					return oauthObject;

				} catch (ExecutionException executionException) {

					// The cause's message is tested against known server texts in order and the
					// first match wins; the consent text maps to a discovery URL error only for
					// discovery connections, otherwise the generic message is used.
					if (executionException.getCause().getMessage().contains("No service namespace named")) {
						oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Tenant ID "));
					} else if (executionException.getCause().getMessage().contains("The requested namespace does not exist")) {
						oauthObject.setErrorMsg(errorMsgBuilder.append("User Credential error. Please check your credentials "));
					} else if (executionException.getCause().getMessage().contains("Application with identifier")) {
						oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Client ID "));
					} else if (executionException.getCause().getMessage().contains("Invalid username or password")) {
						oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid username or password "));
					} else if (executionException.getCause().getMessage().contains("This can happen if the application has not been installed by the administrator of the tenant or consented to by any user in the tenant.") 
							&& connection.isDiscoveryService()) {
						oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Dicovery Service URL "));
					}else {
						oauthObject.setErrorMsg(errorMsgBuilder.append("Invalid Configuration "));
					}
					return oauthObject;

				} catch (UnsupportedEncodingException e) {

					oauthObject.setErrorMsg(errorMsgBuilder.append("Encoding error"));
					return oauthObject;
				} finally {
					// Restoring here keeps the swapped class loader from leaking to the caller's
					// thread, on success or error.
					if (startingClassLoader != null) {
						Thread.currentThread().setContextClassLoader(startingClassLoader);
					}
					service.shutdown();
				}
			}

			// A null result without an exception also counts as failure.
			if (authresult == null) {
				oauthObject.setErrorMsg(errorMsgBuilder.append("Authentication Failed!"));
				return oauthObject;
			} else {
				accessToken = authresult.getAccessToken();
				refreshToken = authresult.getRefreshToken();
				IDToken = authresult.getIdToken();
				oauthObject.setAccessToken(accessToken);
				oauthObject.setRefreshToken(refreshToken);
				oauthObject.setIDToken(IDToken);
	
				return oauthObject;
			}
			
		}else {
			return null;
		}

	}

	/**
	 * Returns null on a malformed URL after recording the error in the given object and builder.
	 */
	private static String getServiceRootURLAuthority(String fullServiceRootURL, OAuthObject OAuthObject, StringBuilder errorMsgBuilder) {

		String serviceRootURLAuthority = null;
		String protocol = null;
		String host = null;

		try {
			URL myUrl = new URL(fullServiceRootURL);
			protocol = myUrl.getProtocol();
			host = myUrl.getHost();

			serviceRootURLAuthority = String.format("%s://%s", protocol, host);

		} catch (MalformedURLException e) {

			OAuthObject.setErrorMsg(errorMsgBuilder.append("Malformed Discovery Web API URL"));
		}

		return serviceRootURLAuthority;
	}

	private static String buildAuthorityURL(ConnectionConfiguration connection) {

		URIBuilder authURIBuilder = new URIBuilder();

		// Both branches build the same authority: https scheme, the fixed Microsoft login host,
		// and the tenant ID as path.
		if (connection.getGrantType().toString().equals(GrantType.PasswordCredentials.toString())) {
			authURIBuilder.setScheme("https").setHost("login.microsoftonline.com").setPath(connection.getTenantID());
		} else {
			authURIBuilder.setScheme("https").setHost("login.microsoftonline.com").setPath(connection.getTenantID());
		}

		try {
			return authURIBuilder.build().toString();
		} catch (URISyntaxException e) {
			// A null return makes getAccessToken skip token acquisition.
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 
	 * Calls a protected resource using the access token and reports whether
	 * the call succeeded
	 * 
	 * @param accessToken
	 *            String
	 * @return true if the response code is 200
	 */

	public static boolean getProtectedResource(ConnectionConfiguration connection, String accessToken, StringBuilder errorMsg) {

		HttpURLConnection conn = null ;
		
		int responseCode;

		try {
			if (connection.getProxySetting() != null) {
				proxyHost = connection.getProxySetting().getHost();
				proxyPort = connection.getProxySetting().getPort();
			}
			Proxy proxy = null;

			/*
			 * use a proxy only if one is configured
			 */

			if (proxyHost != null && !proxyHost.isEmpty() && proxyPort != null) {

				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost.trim(), proxyPort));

			}

			// WhoAmI is always appended to the service root URL, even for discovery connections.
			URL url = new URL(connection.getServiceRootURL() + "/WhoAmI");

			if (proxy != null) {
				conn = (HttpURLConnection) url.openConnection(proxy);
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}

			conn.setRequestMethod("GET");

			conn.setRequestProperty("OData-MaxVersion", "4.0");
			conn.setRequestProperty("OData-Version", "4.0");
			conn.setRequestProperty("Accept", "application/json");
			// The token goes in a standard Bearer Authorization header.
			conn.addRequestProperty("Authorization", "Bearer " + accessToken);

			// getResponseCode sends the request; the response message is appended to errorMsg
			// whether or not the call succeeded.
			responseCode = conn.getResponseCode();

			errorMsg.append(conn.getResponseMessage());

		} catch (MalformedURLException e) {
			// Connection and I/O failures are wrapped as unchecked exceptions instead of returning
			// false.
			throw new RuntimeException(e);
		} catch (ProtocolException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		// Only status 200 counts as success; any other code, including other 2xx codes, returns
		// false.
		if (responseCode == 200) {

			return true;

		} else {

			return false;
		}

	}

}
