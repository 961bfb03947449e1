/*
 * Opens HTTPS connections to an OData service, picking the authentication scheme from ServiceInfo,
 * and throws S4PluginException when the server answers with a 4xx or 5xx status. DELETE, POST and
 * PUT requests carry the cookies and CSRF token given through the setters, so these must be set
 * before such a request is opened. Sandbox, Basic and SSL requests are sent once. OAuth 2.0
 * requests pass through OAuthTokenHandler, which may force a new access token and loop. The
 * connection that is returned is already connected and status-checked.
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

public class HttpHelper implements S4Constants {
	
	private ServiceInfo serviceInfo = null;
	/**
	 * Attached only on DELETE, POST and PUT; a null list is skipped.
	 */
	private List<String> cookies = null;
	private OAuthTokenHandler oauthTokenHandler = null;
	private String csrfToken = null;
	private ActivityContext activityContext = null;
	private ActivityLogger activityLogger = null;
	
	public HttpHelper(ServiceInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
		this.activityContext = serviceInfo.getActivityContext();
		this.activityLogger = serviceInfo.getActivityContext().getActivityLogger(getClass());
		// Each helper gets its own token handler bound to the service's connection resource;
		// serviceInfo must already carry an activity context.
		this.oauthTokenHandler = new OAuthTokenHandler(serviceInfo.getResource(), activityContext);
	}

	public void setCookies(List<String> cookies) {
		this.cookies = cookies;
	}

	public void setCsrfToken(String csrfToken) {
		this.csrfToken = csrfToken;
	}

	/**
	 * Open HTTPs connection
	 */
	public HttpsURLConnection openHttpsConnection(String absoluteUrl, String contentType, String httpMethod,
			boolean isEdm, String ifMatchString, byte[] buffer)
			throws MalformedURLException, IOException, S4PluginException {
		String authType = "";
		// Public systems read one authentication setting and all other systems read the private
		// one; a null system type throws here.
		if(this.serviceInfo.getSystemType().equals("Public")){
			authType = serviceInfo.getAuthenticationType();
		}else{
			authType = serviceInfo.getPrivateAuthType();
		}
		
		boolean isSandbox = false;
		// A public sandbox tenant always takes the API key branch below, whatever authentication
		// type is configured.
		if(this.serviceInfo.getSystemType().equals("Public")){
			String tenantType = this.serviceInfo.getTenantType();
			if(tenantType.equals("Sandbox")){
				isSandbox = true;
			}
		}
		
		boolean isBasicOrSsl = true;
		// Only a non-sandbox OAuth 2.0 setup enters the validation loop; every other type,
		// including unrecognised ones, gets one plain connection.
		if(isSandbox==false && "OAuth 2.0".equals(authType)){
			isBasicOrSsl = false;
		}
		
		HttpsURLConnection oauthConnection = null;
		HttpsURLConnection connection = null;
		
		if(isSandbox || isBasicOrSsl){
			URL url = new URL(absoluteUrl);
			connection = (HttpsURLConnection) url.openConnection();
			connection.setRequestMethod(httpMethod);
			connection.setRequestProperty("Accept", contentType);
			
			if(isSandbox){
				connection.setRequestProperty("APIKey", serviceInfo.getApiKey());
			}else if("Basic Authentication".equals(authType)){
				connection.setRequestProperty("Authorization", new StringBuilder("Basic ").append(this.serviceInfo.getAuthValue()).toString());
			}else if("SSL".equals(authType)){
				SSLSocketFactory sslSocketFactory = serviceInfo.getSslSocketFactory();
				connection.setSSLSocketFactory(sslSocketFactory);
			}
			
			// Fetch CSRF token
			if(isEdm){
				// For DELETE, POST and PUT this header is overwritten below by the stored token,
				// so Fetch survives only on other methods.
				connection.setRequestProperty("X-CSRF-Token", "Fetch");
			}
			
			// DELETE
			if("DELETE".equals(httpMethod)){
				connection.setRequestProperty("Content-Type", contentType);
				connection.setRequestProperty("X-CSRF-Token", csrfToken);
				if(ifMatchString!=null && !ifMatchString.equals("")){
					connection.addRequestProperty("If-Match", ifMatchString);
				}
				
				if(cookies!=null){
					for(String cookie: cookies){
						connection.addRequestProperty("Cookie", cookie);
					}
				}
			}
			
			// POST or PUT
			if("POST".equals(httpMethod) || "PUT".equals(httpMethod)){
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				connection.setRequestProperty("X-CSRF-Token", csrfToken);
				if(cookies!=null){
					for(String cookie: cookies){
						connection.addRequestProperty("Cookie", cookie);
					}
				}
				// Obtaining the output stream opens the connection and sends the body, so the
				// buffer must be non-null for POST and PUT.
				connection.getOutputStream().write(buffer);
			}
		}
		
		// OAuth2.0
		else{
			// Each pass builds a fresh connection because a sent HttpURLConnection cannot be sent
			// again; the loop ends when validation returns any status other than 401, or throws.
			while (true) {
				URL url = new URL(absoluteUrl);
				oauthConnection = (HttpsURLConnection) url.openConnection();
				oauthConnection.setRequestMethod(httpMethod);
				oauthConnection.setRequestProperty("Accept", contentType);
				
				// Fetch CSRF token
				if(isEdm){
					oauthConnection.setRequestProperty("X-CSRF-Token", "Fetch");
				}
				
				// DELETE
				if("DELETE".equals(httpMethod)){
					oauthConnection.setRequestProperty("Content-Type", contentType);
					oauthConnection.setRequestProperty("X-CSRF-Token", csrfToken);
					if(ifMatchString!=null && !ifMatchString.equals("")){
						oauthConnection.addRequestProperty("If-Match", ifMatchString);
					}
					
					if(cookies!=null){
						for(String cookie: cookies){
							oauthConnection.addRequestProperty("Cookie", cookie);
						}
					}
				}
				
				// POST or PUT
				if("POST".equals(httpMethod) || "PUT".equals(httpMethod)){
					oauthConnection.setDoOutput(true);
					oauthConnection.setRequestProperty("Content-Type", contentType);
					oauthConnection.setRequestProperty("X-CSRF-Token", csrfToken);
					
					if(cookies!=null){
						for(String cookie: cookies){
							oauthConnection.addRequestProperty("Cookie", cookie);
						}
					}
				}
				
				HttpStatusCodes statusCode = null;
				try {
					statusCode = oauthTokenHandler.validate(oauthConnection, buffer);
				} catch (Exception e1) {
					String errorMessage = e1.getMessage();
					// Only an error that names an invalid refresh token forces a new access token
					// and another pass; any other error, or a failure of that token request,
					// becomes S4PluginException.
					if(errorMessage != null && errorMessage.indexOf("The refresh token is invalid")!=-1){
						try {
							if(activityLogger.isWarnEnabled()){
								Object[] objs = new Object[]{
										activityContext.getActivityName(), 
										activityContext.getProcessName(),
										activityContext.getModuleName(),
										activityContext.getDeploymentUnitName(),
										activityContext.getDeploymentUnitVersion()
								};
								activityLogger.warn(RuntimeMessageBundle.WARN_REFRESH_TOKEN_INVALID, objs);
							}
							oauthTokenHandler.getConnectionResource().requestAccessToken(true);
							// retry with the new access token
							continue;
						} catch (Exception e2) {
							throw new S4PluginException(e2.getMessage());
						}
					}else{
						throw new S4PluginException(e1.getMessage());
					}
				}
				// A 401 goes round again with a new connection; any other status passes this
				// connection on to connect and the status check.
				if(statusCode!=HttpStatusCodes.UNAUTHORIZED){
					connection = oauthConnection;
					break;
				}
			}
		}
		connection.connect();
		
		// Check the HTTP status code for 4xx or 5xx error
		this.checkStatus(connection);
		
		return connection;
	}
	
	/**
	 * Check the status of HTTP connection. If the HTTP return code is
	 * '4xx' or '5xx', throw an exception with the error message from the response.
	 */
	private HttpStatusCodes checkStatus(HttpURLConnection connection) throws IOException, S4PluginException {
		// getResponseCode sends the request if it has not been sent yet.
		int responseCode = connection.getResponseCode();
		HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(responseCode);
		// Codes 400 to 599 throw; anything else returns the constant, which can be null when
		// fromStatusCode has none for the code.
		if(400 <= responseCode && responseCode<= 599){
			InputStream stream = connection.getErrorStream();
			// The fallback message is the code followed by the status constant, or by the server's
			// reason phrase when there is no constant.
			String errorMessage = responseCode + " " + (httpStatusCode != null ? httpStatusCode : connection.getResponseMessage());
			try {
				ObjectMapper mapper = new ObjectMapper();
				JsonNode root = stream == null ? null : mapper.readTree(stream);
				// findValue searches the whole tree, so an OData error body of the form error,
				// message, value yields the inner text; the first message field found is used.
				JsonNode messageNode = root == null ? null : ((JsonNode)root).findValue("message");
				JsonNode valueNode = messageNode == null ? null : ((JsonNode)messageNode).findValue("value");
				if(valueNode != null && valueNode.textValue() != null){
					errorMessage = valueNode.textValue();
				}
			} catch (IOException e) {
				// The body could not be read as JSON; the status text is used instead.
			} finally {
				if(stream != null){
					stream.close();
				}
				// The connection is disconnected before the exception is thrown, so callers cannot
				// read from it after a failure.
				connection.disconnect();
			}
			throw new S4PluginException(errorMessage);
		}
		return httpStatusCode;
	}
	
	
}
