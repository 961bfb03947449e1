/*
 * Opens HTTPS connections to the OData service and sets up each request by tenant, authentication
 * type and HTTP method. Sandbox, Basic and SSL requests are built once, while OAuth 2.0 requests
 * are rebuilt in a loop until token validation no longer reports 401, forcing a token refresh when
 * the refresh token is rejected. Callers set the CSRF token and cookies beforehand so modifying
 * requests carry them. Every returned connection has passed checkStatus, which throws
 * S4PluginException with the server's error text for any 4xx or 5xx response.
 */
package com.tibco.bw.palette.s4hana.runtime.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.palette.s4hana.runtime.odata.ServiceInfo;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.olingo.odata2.api.commons.HttpStatusCodes;

public class HttpHelper implements S4Constants{

	private ServiceInfo serviceInfo = null;
	/**
	 * Each entry becomes its own Cookie header on DELETE, POST and PUT requests; null means no
	 * cookies are sent.
	 */
	private List<String> cookies = null;
	private OAuthTokenHandler oauthTokenHandler = null;
	/**
	 * Sent as is on DELETE, POST and PUT, so it must be set before those calls.
	 */
	private String csrfToken = null;
	private ActivityContext activityContext = null;
	private ActivityLogger activityLogger = null;

	/**
	 * serviceInfo and its activity context must be non-null. One OAuthTokenHandler is created per
	 * helper, so a token refreshed through it is reused by later calls.
	 */
	public HttpHelper(ServiceInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
		this.activityContext = serviceInfo.getActivityContext();
		this.activityLogger = serviceInfo.getActivityContext().getActivityLogger(getClass());
		this.oauthTokenHandler = new OAuthTokenHandler(serviceInfo.getResource(), this.activityContext);
	}

	public void setCookies(List<String>cookies){
		this.cookies = cookies;
	}

	public void setCsrfToken(String csrfToken) {
		this.csrfToken = csrfToken;
	}

	public HttpsURLConnection openHttpsConnection(String absoluteUrl, String contentType, String httpMethod, boolean isEdm, String ifMatchString, byte[] buffer) throws MalformedURLException,IOException, S4PluginException {

	    // Public systems and private systems keep their authentication type in different
	    // ServiceInfo properties.
	    String authType = "";
	    if(serviceInfo.getSystemType().equals(SAP_SYSTEM_PUBLIC)) {
            authType = serviceInfo.getAuthenticationType();
        } else {
            authType = serviceInfo.getPrivateAuthType();
        }

        // Only a public system can be a sandbox; a private system never takes the API key path.
        boolean isSandbox = false;
        if (serviceInfo.getSystemType().equals(SAP_SYSTEM_PUBLIC)){
            String tenantType = serviceInfo.getTenantType();
            if (tenantType.equals(TENANT_SANDBOX)) { //sandbox tenant
                isSandbox = true;
            }
        }

		// Only a non-sandbox OAuth 2.0 setup clears this flag. For example, a public sandbox
		// configured for OAuth 2.0 still takes the first branch and sends the API key.
		boolean isBasicOrSsl = true;
		if (!isSandbox
				&& AUTHENTICATION_OAUTH2.equals(authType)){
			isBasicOrSsl = false;
		}

		HttpsURLConnection connection = null;

		if (isSandbox || isBasicOrSsl) {
			URL url = new URL(absoluteUrl);
			connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestMethod(httpMethod);
			connection.setRequestProperty(HTTP_HEADER_ACCEPT, contentType);

			// For a sandbox the configured auth type is ignored; if the type matches none of these
			// labels, no credential is set.
			if (isSandbox) {//apikey for sandbox
				connection.setRequestProperty("APIKey", serviceInfo.getApiKey()); //$NON-NLS-1$
			} else if (AUTHENTICATION_BASIC.equals(authType)){//basic authentication
				connection.setRequestProperty("Authorization", //$NON-NLS-1$
						"Basic " + serviceInfo.getAuthValue()); //$NON-NLS-1$
			} else if (AUTHENTICATION_SSL.equals(authType)) {
				//ssl
				SSLSocketFactory sslSocketFactory = serviceInfo.getSslSocketFactory();
				connection.setSSLSocketFactory(sslSocketFactory);
			}

			// Asks the server to issue a CSRF token in its response, so later modifying requests
			// can send it back.
			if(isEdm){
				connection.setRequestProperty(HTTP_XCSRF_TOKEN, "Fetch"); //$NON-NLS-1$
			}

			if (HTTP_METHOD_DELETE.equals(httpMethod)) {
				connection.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, contentType);
				connection.setRequestProperty(HTTP_XCSRF_TOKEN, this.csrfToken); //$NON-NLS-1$
				if (ifMatchString != null && !ifMatchString.equals("")) //$NON-NLS-1$
					connection.addRequestProperty("If-Match", ifMatchString); //$NON-NLS-1$
				if (this.cookies!=null)
				for (String cook:this.cookies){
					connection.addRequestProperty("Cookie", cook); //$NON-NLS-1$
				}
			}

			//create or update
			if (HTTP_METHOD_POST.equals(httpMethod)||HTTP_METHOD_PUT.equals(httpMethod)){
				// setDoOutput must come before getOutputStream. Writing the body here sends the
				// request, so buffer must be non-null for POST and PUT.
				connection.setDoOutput(true);
				connection.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, contentType);
				connection.setRequestProperty(HTTP_XCSRF_TOKEN, this.csrfToken);

				if (this.cookies!=null)
				for (String cook:this.cookies){
					connection.addRequestProperty("Cookie", cook); //$NON-NLS-1$
				}
				connection.getOutputStream().write(buffer);

			}
		}else {
			// Each pass builds a new connection, because an HttpURLConnection cannot be resent.
			// The loop ends once validation returns any status other than UNAUTHORIZED.
			while (true) {
				URL url = new URL(absoluteUrl);
				connection = (HttpsURLConnection) url.openConnection();
				connection.setRequestMethod(httpMethod);
				connection.setRequestProperty(HTTP_HEADER_ACCEPT, contentType);

				if(isEdm){
					connection.setRequestProperty(HTTP_XCSRF_TOKEN, "Fetch"); //$NON-NLS-1$
				}

				if (HTTP_METHOD_DELETE.equals(httpMethod)) {
					connection.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, contentType);
					connection.setRequestProperty(HTTP_XCSRF_TOKEN, this.csrfToken); //$NON-NLS-1$
					if (ifMatchString != null && !ifMatchString.equals("")) //$NON-NLS-1$
						connection.addRequestProperty("If-Match", ifMatchString); //$NON-NLS-1$
					if (this.cookies!=null){
						for (String cook:this.cookies){
							connection.addRequestProperty("Cookie", cook); //$NON-NLS-1$
						}
					}
				}

				if (HTTP_METHOD_POST.equals(httpMethod)||HTTP_METHOD_PUT.equals(httpMethod)){
					connection.setDoOutput(true);
					connection.setRequestProperty(HTTP_HEADER_CONTENT_TYPE, contentType);
					connection.setRequestProperty(HTTP_XCSRF_TOKEN, this.csrfToken);

					if (this.cookies!=null){
						for (String cook:this.cookies){
							connection.addRequestProperty("Cookie", cook); //$NON-NLS-1$
						}
					}
				}

				try {
					// The connection and the request body go to the token handler, which reports
					// the resulting status.
					HttpStatusCodes statusCode = oauthTokenHandler.validate(connection, buffer);
					if (statusCode != HttpStatusCodes.UNAUTHORIZED) {
						break;
					}
				} catch (Exception e) {
					String errorMsg = e.getMessage();
					// A rejected refresh token is recognized only by this substring of the
					// exception message; any other failure is rethrown as S4PluginException.
					if (errorMsg != null && errorMsg.indexOf("The refresh token is invalid") != -1 ) {
						try {
							
							if (this.activityLogger.isWarnEnabled()) {
								
								Object [] params = {this.activityContext.getActivityName(), this.activityContext.getProcessName(), this.activityContext.getModuleName(),
										this.activityContext.getDeploymentUnitName(), this.activityContext.getDeploymentUnitVersion()};
								this.activityLogger.warn(RuntimeMessageBundle.WARN_REFRESH_TOKEN_INVALID, params);
							}
							// After a forced refresh the loop runs again with a new connection. If
							// the refresh itself fails, its message is rethrown.
							oauthTokenHandler.getConnectionResource().requestAccessToken(true); //true means forcing refresh
						} catch (Exception oe) {
							throw new S4PluginException(oe.getMessage());
						}
					} else {
						throw new S4PluginException(e.getMessage());
					}
				}
			}
		}
		// On a connection whose request has already been sent, connect() does nothing, so this
		// line is harmless on every path.
		connection.connect();
		// Throws for any error status, so a returned connection always holds a response below 400,
		// ready for the caller to read.
		this.checkStatus(connection);
		return connection;
	}

	/**
	 * Treats 400 through 599 inclusive as failure. The mapped status enum may be null for unlisted
	 * codes, which the error path allows for; openHttpsConnection discards the return value.
	 */
	private HttpStatusCodes checkStatus(HttpURLConnection connection)
			throws IOException, S4PluginException {
		// Sends the request if it was not sent yet and blocks until the status line arrives.
		int responseCode = connection.getResponseCode();
		HttpStatusCodes httpStatusCodes = HttpStatusCodes
				.fromStatusCode(responseCode);
		if (HttpStatusCodes.BAD_REQUEST.getStatusCode() <= responseCode
				&& responseCode <= 599) {
			// message: error detail
			String exceptionMsg = "";
			// get content type
			String contentType = connection.getContentType();
			// startsWith also matches content types that carry parameters, such as
			// "application/json; charset=utf-8".
			// get message
			InputStream errorStream = connection.getErrorStream();
			try {
			// Takes the first "message" node found anywhere in the tree, then its "value". For
			// {"error":{"message":{"value":"Bad key"}}} the text is "Bad key"; without a "value"
			// node, the whole JSON tree becomes the message.
			if (contentType != null && contentType.startsWith(APPLICATION_JSON) && errorStream != null) {
				ObjectMapper mapper = new ObjectMapper();
				JsonNode rootNode = mapper.readTree(errorStream);
				JsonNode messageNode = rootNode.findValue("message"); //$NON-NLS-1$
				JsonNode valueNode = messageNode == null ? null : messageNode.findValue("value"); //$NON-NLS-1$
				exceptionMsg = valueNode != null ? valueNode.textValue() : rootNode.toString();
			} else {
				// Non-JSON errors, and errors without a body, report the code and its text, such
				// as "404: Not Found".
				exceptionMsg = responseCode + ": " //$NON-NLS-1$
						+ (httpStatusCodes != null ? httpStatusCodes.getInfo() : connection.getResponseMessage());
			}
			} finally {
				// Runs before the throw, so a failed connection is released and never handed back
				// to the caller.
				if (errorStream != null) {
					errorStream.close();
				}
				connection.disconnect();
			}
			throw new S4PluginException(exceptionMsg);
		}
		return httpStatusCodes;
	}


}
