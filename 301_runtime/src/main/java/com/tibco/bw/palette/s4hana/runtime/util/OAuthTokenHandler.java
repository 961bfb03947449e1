package com.tibco.bw.palette.s4hana.runtime.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;

import java.io.InputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.olingo.odata2.api.commons.HttpStatusCodes;

/**
 * Description: This class handle the OAuth token. 
 * 
 */
public class OAuthTokenHandler implements S4Constants {

	private S4ConnectionResource connectionResource = null;
	private ActivityContext activityContext = null;
	private ActivityLogger activityLogger = null;
	
	/**
	 * Constructor for the OAuthTokenHandler class
	 * 
	 * @param connectionResource: S4ConnectionResource instance
	 * @param activityContext: ActivityContext instance
	 */
	public OAuthTokenHandler(S4ConnectionResource connectionResource, ActivityContext activityContext) {
		this.connectionResource = connectionResource;
		this.activityContext = activityContext;
		this.activityLogger = activityContext.getActivityLogger(this.getClass());
	}
	
	/**
	 * Sends the request with the bearer access token and checks the response:
	 * <ul>
	 * <li> If the response is 401 and the "www-authenticate" HTTP header field is missing or
	 * does not contain "invalid_token", the request failed to authorize and an error is thrown.
	 * <li> If the response is 401 and the header reports "invalid_token", a new access token
	 * is requested from the S4ConnectionResource and the connection is closed.
	 * <li> Any other 4xx/5xx response throws an error with the message taken from the response body.
	 * </ul>
	 * 
	 * @param connection: HttpsURLConnection instance
	 * @param asBytes: Byte array representing the content of the HTTP request body
	 * 
	 * @return HttpStatusCodes HTTP status code
	 * @throws Exception
	 */
	
	public synchronized HttpStatusCodes validate(
			HttpsURLConnection connection, byte asBytes[]) throws Exception{

		// Request headers must be set before getOutputStream or getResponseCode opens the
		// connection. The method is synchronized, so calls on one handler run one at a time.
		connection.setRequestProperty("x-sap-sac-custom-auth", "true");
		connection.setRequestProperty("Authorization", "Bearer "+connectionResource.getAccessToken());
		
		// Only POST and PUT with a non-null body write it; other methods send no body.
		String httpMethod = connection.getRequestMethod();
		if (
				(httpMethod.equals("POST") || httpMethod.equals("PUT"))
					&& (asBytes != null)
			)
			connection.getOutputStream().write(asBytes);
		// getResponseCode sends the request, so it must come after the body write.
		int responseCode = connection.getResponseCode();
		HttpStatusCodes httpStatusCodes = HttpStatusCodes.fromStatusCode(responseCode);
		//Check if the request was rejected as unauthorized
		if(httpStatusCodes == HttpStatusCodes.UNAUTHORIZED){

			// A 401 counts as an expired token only if www-authenticate contains "invalid_token".
			// A missing header or any other value fails at once, naming the service user and URL.
			boolean isAccessTokenExpired = true;
			String wwwAuthenticateHeaderFieldValue = connection.getHeaderField("www-authenticate");
			if(wwwAuthenticateHeaderFieldValue == null){
				isAccessTokenExpired = false;
			}else if ((wwwAuthenticateHeaderFieldValue.indexOf("invalid_token") == -1)) { //'invalid_token' keyword
				isAccessTokenExpired = false;
			}

			if(!isAccessTokenExpired){
				String accessUser = connectionResource.getServiceUserName();
				String errMsg = "The Client User " + accessUser + " is not allowed to access the resource " + connection.getURL();
				String errDetails = "error=\"Unauthorized\", error_description=\"" + errMsg + "\"";
				throw new S4PluginException(errDetails);
			}else{

				//Refresh token
				String [] error = wwwAuthenticateHeaderFieldValue.split(","); //error="invalid_token", error_description="OAuth Bearer token has expired"
				// A refresh happens only when the header splits into exactly three comma-separated
				// parts and the second holds "invalid_token"; otherwise the 401 is returned
				// without a refresh. After a refresh this connection is closed and 401 is still
				// returned, so a retry needs a new connection.
				if(error.length == 3
				&& error[1].indexOf("invalid_token") != -1){
					connectionResource.requestAccessToken(false);
					connection.disconnect();
					if(activityLogger.isWarnEnabled()){
						// The first log parameter is a fixed mask, so no token text is logged.
						Object [] params = new Object [] {"********", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(),
								activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
						activityLogger.warn(RuntimeMessageBundle.WARN_RERESH_ACCESS_TOKEN, params);
					}	

				}
			}
		}else if(400 <= responseCode && responseCode <= 599){
			// Expects a JSON error body with a "message" node holding "value"; that text becomes
			// the exception message. Without it, the status code and reason are used instead.
			InputStream errorStream = connection.getErrorStream();
			ObjectMapper mapper = new ObjectMapper();
			JsonNode node = null;
			if (errorStream != null)
				node = mapper.readTree(errorStream);
			if (node != null)
				node = node.findValue("message");
			if (node != null)
				node = node.findValue("value");
			String detailedMessage = (node != null && node.textValue() != null) ? node.textValue()
					: responseCode + " " + (httpStatusCodes != null ? httpStatusCodes.getInfo() : connection.getResponseMessage());

			throw new S4PluginException(detailedMessage);
		}
		// Success, 1xx and 3xx codes, and any 401 that did not throw, are returned here.
		return httpStatusCodes;
	}
	

	/**
	 * Get the S4ConnectionResource instance.
	 * 
	 * @return S4ConnectionResource instance
	 */
	public S4ConnectionResource getConnectionResource() {
		return connectionResource;
	}
	
}
