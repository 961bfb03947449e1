/*
 * Builds per-activity SAP BTP request settings from an activity's configuration and its HTTP
 * client shared resource, and supplies helpers that turn status codes and exception text into log
 * messages. setActivityProperties is the main path. It names the activity with a GUID via initgMap
 * and rewrites the configured server path to the client's host and port with getURL. It then fills
 * a new SAPBTPHelper with credentials (an OAuth token through getAccessToken, basic user and
 * password, or an API key), JOSE key data and operation flags. Failed credential lookups are
 * logged and rethrown as SAPBTPPluginException.
 */
package com.tibco.bw.palette.btp.runtime.util;

import com.tibco.bw.palette.btp.model.btppalette.BTPService;
import com.tibco.bw.palette.btp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;
import com.tibco.bw.palette.btp.runtime.SAPBTPLoggingHelper;
import com.tibco.bw.palette.btp.runtime.fault.SAPBTPPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.oauth.runtime.OauthConfigurationResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Util<N, A> implements SAPBTPConstants {

	/**
	 * Maps an HTTP status code to "code : text", for example 404 gives "404 : Not found - The
	 * requested resource is not found.". Any code not listed, such as 302 or 0, falls to the
	 * default text.
	 */
	public static String getErrorMessage(int responseCode) {

		String statusMessage = "";
		String errorMessage = "";

		// 2xx codes other than 200 produce no error message
		if (responseCode < 300 && responseCode > 199 && responseCode != 200) {
			statusMessage = new StringBuilder("Please check the response code for more info.").toString();
		} else {
			switch (responseCode) {
			// 2xx Success
			case 200:
				statusMessage = new StringBuilder("OK - Everything worked as expected.").toString();
				break;
			case 201:
				statusMessage = new StringBuilder(
						"The request has been fulfilled and resulted in a new resource being created.").toString();
				break;
			case 202:
				statusMessage = new StringBuilder(
						"The request has been accepted for processing, but the processing has not been completed")
								.toString();
				break;
			case 203:
				statusMessage = new StringBuilder("Non-Authoritative Information.").toString();
				break;
			case 204:
				statusMessage = new StringBuilder(
						"No content. The server successfully processed the request, but is not returning any content.")
								.toString();
				break;
			case 205:
				statusMessage = new StringBuilder("Reset Content.").toString();
				break;
			case 206:
				statusMessage = new StringBuilder("Partial Content.").toString();
				break;
			// 4xx Client Errors
			case 400:
				statusMessage = new StringBuilder("Bad Request - Often due to a missing request parameter.")
						.toString();
				break;
			case 401:
				statusMessage = new StringBuilder(
						"Unauthorized - An invalid element token, user secret and/or org secret provided.").toString();
				break;
			case 403:
				statusMessage = new StringBuilder("Forbidden - Access to the resource by the provider is forbidden.")
						.toString();
				break;
			case 404:
				statusMessage = new StringBuilder("Not found - The requested resource is not found.").toString();
				break;
			case 405:
				statusMessage = new StringBuilder(
						"Method not allowed - Incorrect HTTP verb used, e.g., GET used when POST expected.").toString();
				break;
			case 406:
				statusMessage = new StringBuilder(
						"Not acceptable - The response content type does not match the 'Accept' header value.")
								.toString();
				break;
			case 409:
				statusMessage = new StringBuilder("Conflict - If a resource being created already exists.").toString();
				break;
			case 415:
				statusMessage = new StringBuilder("Unsupported media type - The server cannot handle the requested Content-Type.")
						.toString();
				break;
			// 5xx Server Errors
			case 500:
				statusMessage = new StringBuilder("Internal server error - Something went wrong on the Cloud Elements server.").toString();
				break;
			case 502:
				statusMessage = new StringBuilder("Provider server error - Something went wrong on the Provider or Endpoint's server.").toString();
				break;
			case 503:
				statusMessage = new StringBuilder("Service Unavailable.").toString();
				break;
			default:
				statusMessage = new StringBuilder("The server could not process the request successfully. Please check the response code for more info.").toString();
			}
			// The prefix is the numeric code, so 503 becomes "503 : Service Unavailable.".
			errorMessage = new StringBuilder(String.valueOf(responseCode)).append(" ").append(":").append(" ").append(statusMessage).toString();
		}
		return errorMessage;
	}

	
	/**
	 * Pulls an element name out of a schema-mismatch exception message and returns a sentence
	 * saying that element will be dropped from the output schema. It returns an empty string when
	 * either marker text is absent. A null argument throws NullPointerException.
	 */
	public static String getMismatchLogSecondLine(String e) {
		String mismatchLogSecondLine = "";
		String elementName = null;
		if(e.contains("org.genxdm.exceptions.GenXDMException: Illegal start-complex invocation: element {}")&&e.contains(" has no global element declaration or local element declaration in the scope of its parent"))
		{
			// The name is taken from the prefix's length up to the first occurrence of the suffix,
			// so the message must begin with the prefix. For example "<prefix>Order has no
			// global..." yields "Order", giving " Element 'Order' will not be added in the output
			// schema.".
			elementName = e.substring("org.genxdm.exceptions.GenXDMException: Illegal start-complex invocation: element {}".length(), e.indexOf(" has no global element declaration or local element declaration in the scope of its parent"));
			mismatchLogSecondLine = new StringBuilder(" Element" + " '").append(elementName).append("' will not be added in the output schema.").toString();
		}
		return mismatchLogSecondLine;
	}

	public static String getURL(String serverPath, String host) {
		String URL = "";
		String end = "";
		// idx finds the first slash of "//", and startIdx finds the second, so start ends just
		// before the authority.
		int idx = serverPath.indexOf('/');
		int startIdx = serverPath.indexOf('/', idx + 1);
		int endIdx = serverPath.indexOf('/', startIdx + 1);
		if (endIdx == -1) {
			endIdx = serverPath.length();
		}
		String start = serverPath.substring(0, startIdx+1);
		if (endIdx != -1) {
			end = serverPath.substring(endIdx,serverPath.length());
		}
		URL = new StringBuilder(String.valueOf(start)).append(host).append(end).toString();
		return URL;
	}

	/**
	 * Called per activity to build the helper that carries the URI, auth data, keys and flags for
	 * a request. Each call gets a fresh GUID-tagged activity name, which is stored back on
	 * activityConfig.
	 */
	public static SAPBTPHelper setActivityProperties(ActivityContext activityContext, BTPService activityConfig,
			HTTPClientDriverFactory httpClient, boolean shouldLogSensitiveInfoFlag) throws SAPBTPPluginException {
		SAPBTPHelper sapbtpHelperObj = new SAPBTPHelper();
		sapbtpHelperObj.setgMap(initgMap(activityContext));
		String keyActivityNameWithUUID = activityContext.getActivityId();
		String activityNameWithUUID = sapbtpHelperObj.getgMap().get(keyActivityNameWithUUID);
		activityConfig.setActivityNameWithUUID(activityNameWithUUID);
		httpClient.getClientConfiguration().getScheme();
		java.lang.String host = httpClient.getClientConfiguration().getHost();
		int port = httpClient.getClientConfiguration().getPort();
		java.lang.String basePath = activityConfig.getBasePath();
		java.lang.String api = activityConfig.getApi();
		if (api.contains(basePath)) {
			basePath = "";
		}

		// The result is the server path with its host and port swapped for the HTTP client's,
		// followed by api. A null api throws NullPointerException at the contains check above.
		String serverPath = new StringBuilder(String.valueOf(getURL(activityConfig.getServerPath(), host + ":" + port))).append(api)
		.toString();

		sapbtpHelperObj.setUri(serverPath);
		sapbtpHelperObj.setAuthType(activityConfig.getAuthType());

		if (activityConfig.getAuthType().contains("OAUTH")) {
			sapbtpHelperObj.setAccessToken(getAccessToken(httpClient, activityNameWithUUID, activityContext));
		}

		// The auth checks use contains, so one auth type string can trigger more than one branch.
		// A null auth type throws NullPointerException at the OAUTH check.
		if (activityConfig.getAuthType().contains("BASIC")) {
			try {
				// A missing identity resource, or one that is not a SubjectResource, throws here
				// and is reported as missing basic auth details.
				ResourceReference reference = httpClient.getClientConfiguration().getIdentityResource();
				SubjectResource resource = (SubjectResource) reference.getResource();

				sapbtpHelperObj.setUserName(resource.getUserName());
				sapbtpHelperObj.setPassword(resource.getUserPassword());
			} catch (Exception e) {
				Object[] parameter = new Object[1];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
					parameter[(0)] = activityNameWithUUID;
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_NO_VALID_BASIC_AUTH_DETAILS,
							parameter);
				}
				String messageCode = String
						.valueOf(RuntimeMessageBundle.SAPBTP_NO_VALID_BASIC_AUTH_DETAILS.getErrorCode());
				String message = RuntimeMessageBundle.SAPBTP_NO_VALID_BASIC_AUTH_DETAILS.format(parameter);
				throw new SAPBTPPluginException(activityContext, messageCode, message);
			}
		}

		sapbtpHelperObj.setProduces(activityConfig.getProduces());
		String produces = sapbtpHelperObj.getProduces();
		// The private key is loaded only when produces is "application/jose" ignoring case, and a
		// file name is configured.
		if ((produces != null) && (produces.toLowerCase().equals("application/jose"))) {
			java.lang.String fileName = activityConfig.getPriviateKeyFileName();
			if (fileName != null) {
				java.lang.String keyData = SecurityUtil.getKeyData(activityContext, fileName, activityNameWithUUID);
				sapbtpHelperObj.setPrivateKey(keyData);
			}
		}

		sapbtpHelperObj.setConsumes(activityConfig.getConsumes());
		String consumes = sapbtpHelperObj.getConsumes();
		// The public key is loaded only when consumes is "application/jose" ignoring case, and a
		// file name is configured.
		if ((consumes != null) && (consumes.toLowerCase().equals("application/jose"))) {
			java.lang.String fileName = activityConfig.getPublicKeyFileName();
			if (fileName != null) {
				java.lang.String keyData = SecurityUtil.getKeyData(activityContext, fileName, activityNameWithUUID);
				sapbtpHelperObj.setPublicKey(keyData);
			}
		}

		if (activityConfig.getAuthType().contains("API")) {
			sapbtpHelperObj.setApiKey(activityConfig.getApiKey());
		}

		// A null operation throws NullPointerException at the first equalsIgnoreCase.
		java.lang.String operation = activityConfig.getOperation();
		sapbtpHelperObj.setOperation(operation);
		// Responses are decrypted only for POST, GET, PUT or PATCH when produces is
		// application/jose. For example, a GET with produces "APPLICATION/JOSE" sets the flag, and
		// a DELETE never does.
		if (((operation.equalsIgnoreCase("POST")) || (operation.equalsIgnoreCase("GET"))
				|| (operation.equalsIgnoreCase("PUT")) || (operation.equalsIgnoreCase("PATCH")))
				&& (sapbtpHelperObj.getProduces() != null
						&& sapbtpHelperObj.getProduces().toLowerCase().equals("application/jose"))) {
			sapbtpHelperObj.setOutputDecrypt(true);
		} else {
			sapbtpHelperObj.setOutputDecrypt(false);
		}

		// Additional headers are enabled only for the body-carrying verbs POST, PUT and PATCH.
		if ((operation.equalsIgnoreCase("POST")) || (operation.equalsIgnoreCase("PUT"))
				|| (operation.equalsIgnoreCase("PATCH"))) {
			sapbtpHelperObj.setAdditionalHeaders(true);
		} else {
			sapbtpHelperObj.setAdditionalHeaders(false);
		}

		 sapbtpHelperObj.setLogSensitiveInfo(shouldLogSensitiveInfoFlag);
		if (SAPBTPLoggingHelper.activityLogger.isTraceEnabled()) {
			// When sensitive logging is on, the trace message also names the property that
			// controls it.
			if (shouldLogSensitiveInfoFlag) {
				Object[] parameter = new Object[2];
				parameter[(0)] = activityConfig.getActivityNameWithUUID();
				parameter[(1)] = "com.tibco.bw.palette.sapbtp.logSensitiveInfo";
				SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_SENSITIVE_INFO_TRUE, parameter);
			} else {
				Object[] parameter = new Object[1];
				parameter[(0)] = activityConfig.getActivityNameWithUUID();
				SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_SENSITIVE_INFO_FALSE,
						parameter);
			}
		}

		return sapbtpHelperObj;
	}

	/**
	 * Returns a new map holding one entry: the activity id mapped to "activityName
	 * [GUID=randomUUID]", for example "Invoke [GUID=3f2a...]". The map is created on each call, so
	 * each call yields a different GUID.
	 */
	public static ConcurrentHashMap<String, String> initgMap(ActivityContext activityContext) {
		ConcurrentHashMap<String, String> gMap = new ConcurrentHashMap<>();

		String keyActivityNameWithUUID = activityContext.getActivityId();

		String activityNameWithUUID = new StringBuilder(String.valueOf(activityContext.getActivityName())).append(" ")
				.append("[").append("GUID=").append(UUID.randomUUID().toString()).append("]").toString();

		if ((gMap != null) && (!gMap.containsKey(keyActivityNameWithUUID))) {
			gMap.put(keyActivityNameWithUUID, activityNameWithUUID);
		}
		return gMap;
	}

	/**
	 * Reads the token from the client's OAuth configuration resource. Only a failure inside
	 * getAccessToken is logged and wrapped in SAPBTPPluginException. The lookup and cast just
	 * above run outside the try, so their exceptions propagate as they are.
	 */
	public static String getAccessToken(HTTPClientDriverFactory httpClient, String activityNameWithUUID,
			ActivityContext activityContext) throws SAPBTPPluginException {
		OauthConfigurationResource oauthReference = (OauthConfigurationResource) httpClient.getClientConfiguration()
				.getOauthConfiguration().getResource();
		String accessToken = "";
		try {
			accessToken = oauthReference.getAccessToken();
		} catch (Exception e) {
			Object[] parameter = new Object[1];
			if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
				parameter[(0)] = activityNameWithUUID;
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_ACCESS_TOKEN_EXCEPTION,
						parameter);
			}
			String messageCode = String.valueOf(RuntimeMessageBundle.SAPBTP_ACCESS_TOKEN_EXCEPTION.getErrorCode());
			String message = RuntimeMessageBundle.SAPBTP_ACCESS_TOKEN_EXCEPTION.format(parameter);
			throw new SAPBTPPluginException(activityContext, messageCode, message);
		}
		
		return accessToken;
	}
}
