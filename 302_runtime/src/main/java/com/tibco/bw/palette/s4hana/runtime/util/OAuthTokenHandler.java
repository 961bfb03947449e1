/*
 * Sends an authenticated S/4HANA request over a prepared HTTPS connection and sorts its outcome.
 * The handler adds the bearer token from the shared connection resource, writes any payload and
 * reads the status. On 401 it asks the resource for a new access token, disconnects and logs a
 * warning, returning UNAUTHORIZED instead of throwing. Other 4xx and 5xx codes raise
 * S4PluginException.
 */
package com.tibco.bw.palette.s4hana.runtime.util;

import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;

import javax.net.ssl.HttpsURLConnection;

import org.apache.olingo.odata2.api.commons.HttpStatusCodes;

public class OAuthTokenHandler {

	private S4ConnectionResource connectionResource = null;
	private ActivityContext activityContext = null;
	private ActivityLogger activityLogger = null;

	public OAuthTokenHandler(S4ConnectionResource resource,	ActivityContext activityContext) {
		this.connectionResource = resource;
		this.activityContext = activityContext;
		this.activityLogger = activityContext.getActivityLogger(getClass());
	}

	/**
	 * Synchronized on this handler, so calls sharing one instance, including their token requests,
	 * run one at a time.
	 */
	public synchronized HttpStatusCodes validate(HttpsURLConnection conn, byte[] payload) throws Exception {
		
		conn.setRequestProperty("x-sap-sac-custom-auth", "true");
		conn.setRequestProperty("Authorization", "Bearer " + connectionResource.getAccessToken());

		if (payload != null) {
			conn.getOutputStream().write(payload);
		}

		// Read before any token request, so the warning reflects the refresh token held when this
		// request was sent.
		String oldRefreshToken = connectionResource.getRefreshToken();

		int responseCode = conn.getResponseCode();
		// Codes unknown to HttpStatusCodes yield null, which the error branch and the return value
		// must allow for.
		HttpStatusCodes statusCode = HttpStatusCodes.fromStatusCode(responseCode);
		if (statusCode == HttpStatusCodes.UNAUTHORIZED) {
			connectionResource.requestAccessToken(false);

			conn.disconnect();
            if (activityLogger.isWarnEnabled()) {
            	// the token itself is masked so it never reaches the log
            	Object[] args = {
       	             oldRefreshToken == null ? null : "********",
       	             activityContext.getActivityName(),
       	             activityContext.getProcessName(),
       	             activityContext.getModuleName(),
       	             activityContext.getDeploymentUnitName(),
       	             activityContext.getDeploymentUnitVersion()};
       	     activityLogger.warn(RuntimeMessageBundle.WARN_RERESH_ACCESS_TOKEN, args);
            }
		} else if (400 <= responseCode && responseCode <= 599) {
			// An unmapped code such as 599 becomes the message "599".
			throw new S4PluginException(statusCode != null ? statusCode.toString() : String.valueOf(responseCode));
		}

		return statusCode;
	}
}
