package com.tibco.bw.palette.s4hana.runtime.util;

import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;

import javax.net.ssl.HttpsURLConnection;

import org.apache.olingo.odata2.api.commons.HttpStatusCodes;

/**
 * The Class OAuthTokenHandler.
 * 
 */
public class OAuthTokenHandler implements S4Constants {

	/** The Module Connection Resource instance *. */
	private S4ConnectionResource connectionResource = null;

	/** The ActivityContext instance *. */
	private ActivityContext activityContext = null;

	/** The ActivityLogger instance *. */
	private ActivityLogger activityLogger = null;

	/**
	 * Instantiates a new token handler.
	 * 
	 * @param connectionResource
	 *            module connection resource instance
	 * @param activityContext
	 *            activity context
	 */
	public OAuthTokenHandler(final S4ConnectionResource connectionResource,
			final ActivityContext activityContext) {
		this.connectionResource = connectionResource;
		this.activityContext = activityContext;
		this.activityLogger = this.activityContext
				.getActivityLogger(this.getClass());
	}

	/**
	 * Validate the client request before send to the backend. Always request the
	 * backend for access token next time when receive the invalid or expired
	 * access token.
	 * 
	 * @param connection
	 *            client http connection
	 * @param requestData
	 *            request body written for POST and PUT requests, may be null
	 * @return http status code
	 * @throws Exception
	 */
	public synchronized HttpStatusCodes validate(
			final HttpsURLConnection connection, final byte[] requestData)
			throws Exception {
		// Sets the request header for request
		connection.setRequestProperty("x-sap-sac-custom-auth",
				"true");
		// Headers must be set before the output stream or response code is requested, because both
		// open the connection and later header changes are rejected.
		connection.setRequestProperty("Authorization",
				"Bearer " + this.connectionResource.getAccessToken());

		// Prepares request
		String method = connection.getRequestMethod();

		if ((method.equals("POST") || method.equals("PUT"))
				&& requestData != null) {
			connection.getOutputStream().write(requestData);
		}

		// Connect to server and get response
		int responseCode = connection.getResponseCode();
		HttpStatusCodes statusCode = HttpStatusCodes.fromStatusCode(responseCode);
		// Checked before the 400–599 range below, because 401 also falls in that range.
		if (statusCode == HttpStatusCodes.UNAUTHORIZED) {
			
			//Step 3 Get response header
			boolean result = true;
			String authHeader = connection.getHeaderField("www-authenticate");
			
			// Error as the client is not authorized.
			if (authHeader == null) {
				result = false;	
			} else if (authHeader.indexOf("invalid_token") == -1) {
				result = false;	
			}

			// A missing header or one without invalid_token means bad credentials, so no refresh
			// is attempted.
			if (result == false) {
				String serviceUsrName = this.connectionResource.getServiceUserName();
				String error = "The Client User " + serviceUsrName
						+ " is not allowed to access the resource " 
						+ connection.getURL();

				error = "error=\"Unauthorized\", error_description=\""
						+ error + "\"";
				throw new S4PluginException(error);
			}
			
			//Step 4 Request a new access token when the header reports an invalid token
			String[] authStat = authHeader.split(",");
			// Only a header with exactly three comma-separated parts can trigger a refresh, e.g.
			// Bearer realm="x", error="invalid_token", error_description="y" gives authStat[1] =
			// error="invalid_token".
			if (authStat.length == 3) {
				String errorName = authStat[1];

				if (errorName.indexOf("invalid_token") != -1) {
					// The method still returns UNAUTHORIZED after refreshing, so any resend is
					// left to the caller on a new connection, since this one is disconnected.
					this.connectionResource.requestAccessToken(false);	
					connection.disconnect();
					
					if(this.activityLogger.isWarnEnabled()) {
						// The refresh token is masked so that it does not end up in the log
						Object[] objects = {"********",	this.activityContext.getActivityName(),
								this.activityContext.getProcessName(), this.activityContext.getModuleName(),
								this.activityContext.getDeploymentUnitName(), this.activityContext.getDeploymentUnitVersion()};
						this.activityLogger.warn(RuntimeMessageBundle.WARN_RERESH_ACCESS_TOKEN, objects);
					}
				}
			}
		} else if ((400 <= responseCode) && (responseCode <= 599)) {

			// Other 4xx and 5xx codes fail here, and all codes below 400 are returned to the
			// caller.
			throw new S4PluginException(statusCode != null ? statusCode.toString()
					: String.valueOf(responseCode));
		}

		return statusCode;
	}
}
