/*
 * Turns an XML input node into one HTTP call against a configured service and maps the reply back
 * to XML. processRequest drives the flow: it fills path placeholders and appends a query string to
 * the URI held by the SAPBTPHelper, builds the method-specific request with an optional JSON body
 * (encrypted when the helper says so), adds authorization and extra headers, runs it with a new
 * Apache HttpClient, checks the status and hands the response text to InvokeOutputUtil. The helper
 * is shared state: its URI is rewritten in place, so the path and query steps must run before the
 * request is built. Failures at each stage are logged and rethrown as SAPBTPPluginException with a
 * message code for that stage.
 */
package com.tibco.bw.palette.btp.runtime.invoke;

import com.tibco.bw.palette.btp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.btp.runtime.SAPBTPConstants;
import com.tibco.bw.palette.btp.runtime.SAPBTPLoggingHelper;
import com.tibco.bw.palette.btp.runtime.fault.SAPBTPPluginException;
import com.tibco.bw.palette.btp.runtime.util.InvokeInputUtil;
import com.tibco.bw.palette.btp.runtime.util.InvokeOutputUtil;
import com.tibco.bw.palette.btp.runtime.util.SAPBTPHelper;
import com.tibco.bw.palette.btp.runtime.util.SecurityUtil;
import com.tibco.bw.palette.btp.runtime.util.Util;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;

import java.io.IOException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Base64;

import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.jose4j.json.internal.json_simple.JSONObject;

/**
 * Works over the generic node type N of the genxdm Model and the atom type A of the TypedContext,
 * and implements SAPBTPConstants so its constants can be used without qualification.
 */
public class InvokeOperation<N, A> implements SAPBTPConstants {

	/**
	 * Strips one pair of enclosing double quotes, and only when the value starts and ends with
	 * one: "\"abc\"" becomes abc, while "\"abc", a lone quote character and null come back
	 * unchanged.
	 */
	public String removeQuotes(String parameter) {

		String value = parameter;

		if (value != null) {

			if (value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"') {

				value = value.substring(1, value.length() - 1);

			}

		}

		return value;

	}

	/**
	 * Replaces each {name} placeholder in the helper's URI with the quote-stripped text of the
	 * child element of the same local name, then writes the result back to the helper.
	 */
	public void setPathParams(N pathParams, SAPBTPHelper sapbtpHelperObj, Model<N> model) {

		String url = sapbtpHelperObj.getUri();

		Iterable<N> children = model.getChildElements(pathParams);

		for (N child : children) {

			String name = model.getLocalName(child);

			String search = new StringBuilder("{").append(name).append("}").toString();

			String value = model.getStringValue(child);

			value = removeQuotes(value);

			// A child whose placeholder is absent leaves the URI unchanged, and replace swaps
			// every occurrence: with children id="42" and x="1", /orders/{id} becomes /orders/42.
			if (url.contains(search)) {

				url = url.replace(search, value);

			}

		}

		sapbtpHelperObj.setUri(url);

	}

	/**
	 * Appends the children of QueryParameters to the helper's URI as name=value pairs, after
	 * removeQuotes and without further escaping.
	 */
	public void setQueryParams(N queryParams, SAPBTPHelper sapbtpHelperObj, Model<N> model) {

		Iterable<N> children = model.getChildElements(queryParams);

		String querySubstring = "";

		// The question mark is added only when at least one child exists, so an empty
		// QueryParameters element leaves the URI as it was.
		if (children.iterator().hasNext()) {

			querySubstring = new StringBuilder(querySubstring).append("?").toString();

		}

		for (N child : children) {

			String name = model.getLocalName(child);

			String value = model.getStringValue(child);

			value = removeQuotes(value);

			// Each pair ends with an ampersand, so children a=1 and b=2 build ?a=1&b=2& before the
			// trim below turns it into ?a=1&b=2.
			querySubstring = new StringBuilder(querySubstring).append(name).append("=").append(value).append("&")
					.toString();

		}

		// drop the trailing '&'
		if (querySubstring != "") {

			querySubstring = querySubstring.substring(0, querySubstring.length() - 1);

		}

		sapbtpHelperObj.setUri(new StringBuilder(String.valueOf(sapbtpHelperObj.getUri())).append(querySubstring).toString());

	}

	/**
	 * Builds the Apache request object for the operation name; only POST, PUT and PATCH get the
	 * body entity attached.
	 */
	public HttpUriRequest getHttpUriRequest(final String uri, final String operation, SAPBTPHelper sapbtpHelperObj,
			ActivityContext<?> activityContext, Model<N> model, N input, final String activityNameWithUUID)
			throws SAPBTPPluginException {
		HttpUriRequest httpUriRequest = null;
		// The body is built before the method is chosen, so for POST, PUT and PATCH any failure in
		// body creation or encryption is thrown before a request object exists; for the other
		// operations the entity is null.
		StringEntity entityParams = getRequestBodyEntityParams(httpUriRequest, operation, sapbtpHelperObj,
				activityContext, model, input, activityNameWithUUID);
		switch (operation) {

		case "GET":

			final HttpGet getRequest = new HttpGet(uri);

			return getRequest;

		case "POST":

			final HttpPost postRequest = new HttpPost(uri);

			postRequest.setEntity(entityParams);

			return postRequest;

		case "DELETE":

			final HttpDelete deleteReqDelete = new HttpDelete(uri);

			return deleteReqDelete;

		case "PUT":

			final HttpPut putRequest = new HttpPut(uri);

			putRequest.setEntity(entityParams);

			return putRequest;

		case "PATCH":

			final HttpPatch patchRequest = new HttpPatch(uri);

			patchRequest.setEntity(entityParams);

			return patchRequest;

		// An unrecognised operation falls back to a plain GET, and getRequestBodyEntityParams also
		// returns null for it, so no body is sent.
		default:

			final HttpGet req = new HttpGet(uri);

			return req;

		}

	}

	/**
	 * Returns null for GET, DELETE and unmatched operations; for POST, PUT and PATCH it serialises
	 * the JSON produced by InvokeInputUtil.getRequestBody into a StringEntity.
	 */
	public StringEntity getRequestBodyEntityParams(HttpUriRequest httpUriRequest, String operation,
			SAPBTPHelper sapbtpHelperObj, ActivityContext<?> activityContext, Model<N> model, N input,
			final String activityNameWithUUID) throws SAPBTPPluginException {

		StringEntity entityParams = null;
		// only POST, PUT and PATCH carry a request body
		switch (operation) {
		case "GET":
			break;
		case "DELETE":
			break;
		case "POST":
		case "PUT":
		case "PATCH":
			final JSONObject requestBody = InvokeInputUtil.getRequestBody(model, input, activityNameWithUUID);
			String requestBodyString = requestBody.toString();
			// When the consumes type is application/jose in any letter case, the JSON text is
			// replaced by the output of SecurityUtil.encryptRequest before being wrapped.
			if (sapbtpHelperObj.getConsumes().toLowerCase().equals("application/jose")) {
				requestBodyString = SecurityUtil.encryptRequest(requestBodyString, sapbtpHelperObj, activityContext,
						activityNameWithUUID);

			}
			try {

				// The entity is tagged application/json in both cases, whether or not the text was
				// encrypted.
				entityParams = new StringEntity(requestBodyString, ContentType.APPLICATION_JSON);
			} catch (Exception e) {
				// Any exception from building the entity is reported under the
				// unsupported-encoding message code and ends the call.
				final Object[] parameter = new Object[2];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_UNSUPPORTED_ENCODING_EXCEPTION,
							parameter);
				}
				throw new SAPBTPPluginException(activityContext,
						String.valueOf(RuntimeMessageBundle.SAPBTP_UNSUPPORTED_ENCODING_EXCEPTION.getErrorCode()),
						RuntimeMessageBundle.SAPBTP_UNSUPPORTED_ENCODING_EXCEPTION.format(parameter));
			}

			break;
		}
		return entityParams;
	}

	/**
	 * Picks the credential by substring match on the auth type, tested in order BASIC, then OAUTH
	 * or TOKEN, then API, so a type containing both BASIC and API gets Basic auth; a type matching
	 * none returns the request unchanged.
	 */
	public HttpUriRequest setAuthHeader(HttpUriRequest req, SAPBTPHelper sapbtpHelperObj,
			ActivityContext<N> activityContext, final String activityNameWithUUID)

			throws SAPBTPPluginException {

		if (sapbtpHelperObj.getAuthType().contains("BASIC")) {

			final String auth = new StringBuilder(String.valueOf(sapbtpHelperObj.getUserName())).append(":")
					.append(sapbtpHelperObj.getPassword()).toString();

			// The user:password text is encoded with the platform default charset; for user u and
			// password p, u:p encodes to dTpw and the header becomes Basic dTpw.
			final String encodedAuth = Base64.getEncoder().encodeToString(auth.getBytes());

			req.addHeader("Authorization", new StringBuilder("Basic ").append(encodedAuth).toString());

		} else if (sapbtpHelperObj.getAuthType().contains("OAUTH") || sapbtpHelperObj.getAuthType().contains("TOKEN")) {

			final String accessToken = sapbtpHelperObj.getAccessToken();

			// setHeader replaces any existing Authorization header, whereas the Basic branch uses
			// addHeader.
			req.setHeader("Authorization", new StringBuilder("Bearer ").append(accessToken).toString());

		} else if (sapbtpHelperObj.getAuthType().contains("API")) {

			req.setHeader("APIKey", sapbtpHelperObj.getApiKey());

		}

		return req;

	}

	/**
	 * Runs one invocation end to end and returns the first child element of the node built by
	 * InvokeOutputUtil.mapOutput.
	 */
	public N processRequest(N input, ProcessingContext<N> pcx, ProcessContext<N> processContext,
			SAPBTPHelper sapbtpHelperObj, ActivityContext<N> activityContext, final String activityNameWithUUID)
			throws SAPBTPPluginException {
		TypedContext<N, A> tcx = processContext.getXMLTypedContext();
		SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
		String operation = sapbtpHelperObj.getOperation();
		N output = null, headers;

		Model<N> model = pcx.getModel();

		// Input sections are looked up by local name with a null namespace: PathParameters,
		// QueryParameters and HeaderParameters are each optional.
		N pathParams = model.getFirstChildElementByName(input, (String) null, "PathParameters");

		if (pathParams != null) {

			setPathParams(pathParams, sapbtpHelperObj, model);

		}

		N queryParams = model.getFirstChildElementByName(input, (String) null, "QueryParameters");

		if (queryParams != null) {

			setQueryParams(queryParams, sapbtpHelperObj, model);

		}

		if (SAPBTPLoggingHelper.activityLogger.isTraceEnabled()) {
			final Object[] parameter = new Object[] { activityNameWithUUID, sapbtpHelperObj.getUri() };
			SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_UPDATED_URI, parameter);
		}
		// Uses the helper's URI after both rewrites above, so path substitution has already
		// happened before the query string is appended.
		HttpUriRequest httpUriRequest = getHttpUriRequest(sapbtpHelperObj.getUri(), operation, sapbtpHelperObj,
				activityContext, model, input, activityNameWithUUID);

		if (SAPBTPLoggingHelper.activityLogger.isTraceEnabled()) {
			final Object[] parameter = new Object[] { activityNameWithUUID };
			SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_STARTING_EXECUTION, parameter);
		}
		if (SAPBTPLoggingHelper.activityLogger.isTraceEnabled()) {
			final Object[] parameter = new Object[] { activityNameWithUUID };
			SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_REQUEST_TO_SAPBTP_SERVER, parameter);
		}
		// Authorization is set first, then configured additional headers, then the
		// HeaderParameters children.
		httpUriRequest = setAuthHeader(httpUriRequest, sapbtpHelperObj, activityContext, activityNameWithUUID);

		if (sapbtpHelperObj.isAdditionalHeaders()) {
			InvokeInputUtil.setHeaders(httpUriRequest, operation, sapbtpHelperObj);
		}

		headers = model.getFirstChildElementByName(input, (String) null, "HeaderParameters");
		if (headers != null) {
			Iterable<N> children = model.getChildElements(headers);
			for (N child : children) {
				String header = model.getLocalName(child);
				String value = model.getStringValue(child);
				// Header values are taken as-is, without removeQuotes, and addHeader keeps earlier
				// headers of the same name alongside the new one.
				httpUriRequest.addHeader(header, value);
			}

		}

		// A new client is created for each call; it and the response are always closed in the
		// finally block, on success or on exception.
		CloseableHttpClient httpClient = HttpClients.createDefault();
		CloseableHttpResponse response = null;
		try {
		if (SAPBTPLoggingHelper.activityLogger.isTraceEnabled()) {
			final Object[] parameter = new Object[] { activityNameWithUUID };
			SAPBTPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.SAPBTP_RESPONSE_FROM_SAPBTP_SERVER,
					parameter);
		}
		// Stays empty only if execute throws, and in that case the method exits through one of the
		// catch blocks below.
		String responseCodeString = "";

		try {

			response = httpClient.execute(httpUriRequest);
			responseCodeString = String.valueOf(response.getStatusLine().getStatusCode());
		} catch (ClientProtocolException e1) {

			final Object[] parameter = new Object[2];
			if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
				parameter[0] = activityNameWithUUID;
				parameter[1] = e1.toString();
				SAPBTPLoggingHelper.activityLogger
						.error(RuntimeMessageBundle.SAPBTP_EXECUTE_REQUEST_CLIENT_PROTOCOL_EXCEPTION, parameter);
			}
			throw new SAPBTPPluginException(activityContext,
					String.valueOf(
							RuntimeMessageBundle.SAPBTP_EXECUTE_REQUEST_CLIENT_PROTOCOL_EXCEPTION.getErrorCode()),
					RuntimeMessageBundle.SAPBTP_EXECUTE_REQUEST_CLIENT_PROTOCOL_EXCEPTION.format(parameter));
		}

		catch (IOException e1) {
			final Object[] parameter = new Object[2];
			if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
				parameter[0] = activityNameWithUUID;
				parameter[1] = e1.toString();
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_EXECUTE_REQUEST_IOEXCEPTION,
						parameter);
			}
			throw new SAPBTPPluginException(activityContext,
					String.valueOf(RuntimeMessageBundle.SAPBTP_EXECUTE_REQUEST_IOEXCEPTION.getErrorCode()),
					RuntimeMessageBundle.SAPBTP_EXECUTE_REQUEST_IOEXCEPTION.format(parameter));
		}
		String payload = "";
		String finalResult = "";
		// Decrypt branch: reads the raw body, validates it, and decrypts it into payload when the
		// produces type is application/jose in any letter case.
		if (sapbtpHelperObj.isOutputDecrypt()) {
			HttpEntity entity = response.getEntity();
			String result = null;
			try {
				// EntityUtils.toString throws IllegalArgumentException for a null entity, which is
				// why that case is caught below.
				result = EntityUtils.toString(entity);
				finalResult = result;

			} catch (ParseException e1) {
				final Object[] parameter = new Object[2];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
					parameter[0] = activityNameWithUUID;
					parameter[1] = e1.toString();
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ERROR,
							parameter);
				}
				throw new SAPBTPPluginException(activityContext,
						String.valueOf(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ERROR.getErrorCode()),
						RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ERROR.format(parameter));
			} catch (UnsupportedCharsetException e1) {
				final Object[] parameter = new Object[2];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
					parameter[0] = activityNameWithUUID;
					parameter[1] = e1.toString();
					SAPBTPLoggingHelper.activityLogger.error(
							RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_UNSUPPORTED_CHARSET_EXCEPTION, parameter);
				}
				throw new SAPBTPPluginException(activityContext,
						String.valueOf(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_UNSUPPORTED_CHARSET_EXCEPTION
								.getErrorCode()),
						RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_UNSUPPORTED_CHARSET_EXCEPTION
								.format(parameter));
			} catch (IllegalArgumentException e) {
				final Object[] parameter = new Object[2];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					SAPBTPLoggingHelper.activityLogger
							.error(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ILLEGAL_ARG_EXCEPTION, parameter);
				}
				throw new SAPBTPPluginException(activityContext,
						String.valueOf(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ILLEGAL_ARG_EXCEPTION
								.getErrorCode()),
						RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ILLEGAL_ARG_EXCEPTION.format(parameter));
			} catch (IOException e) {
				final Object[] parameter = new Object[2];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
					parameter[0] = activityNameWithUUID;
					parameter[1] = e.toString();
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_IOEXCEPTION,
							parameter);
				}
				throw new SAPBTPPluginException(activityContext,
						String.valueOf(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_IOEXCEPTION.getErrorCode()),
						RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_IOEXCEPTION.format(parameter));

			}

			// Validation runs on the raw, still encrypted text, before decryption is attempted.
			validateResponse(responseCodeString, finalResult, operation, activityNameWithUUID, activityContext);
			if (sapbtpHelperObj.getProduces().equalsIgnoreCase("application/jose")) {
				payload = SecurityUtil.decryptResponse(result, sapbtpHelperObj, activityContext, activityNameWithUUID);
			}
		} else {
			HttpEntity entity = response.getEntity();
			try {
				// A response without an entity, such as a 204, leaves payload and finalResult
				// empty and is still validated.
				if (entity != null) {
					payload = EntityUtils.toString(entity);
					finalResult = payload;

				}
			} catch (ParseException e1) {
				final Object[] parameter = new Object[2];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
					parameter[0] = activityNameWithUUID;
					parameter[1] = e1.toString();
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ERROR,
							parameter);
				}
				throw new SAPBTPPluginException(activityContext,
						String.valueOf(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ERROR.getErrorCode()),
						RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_ERROR.format(parameter));

			} catch (IOException e2) {
				final Object[] parameter = new Object[2];
				if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
					parameter[0] = activityNameWithUUID;
					parameter[1] = e2.toString();
					SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_IOEXCEPTION, parameter);
				}
				throw new SAPBTPPluginException(activityContext,
						String.valueOf(RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_IOEXCEPTION.getErrorCode()),
						RuntimeMessageBundle.SAPBTP_PARSE_HTTP_RESPONSE_IOEXCEPTION.format(parameter));
			}

			validateResponse(responseCodeString, finalResult, operation, activityNameWithUUID, activityContext);

		}

		// The response text and status code are mapped into nodeSource; the false flag is passed
		// through unchanged to InvokeOutputUtil.mapOutput.
		InvokeOutputUtil.mapOutput(nodeSource, tcx, processContext, payload, activityNameWithUUID, false,
				responseCodeString, operation, activityContext);

		output = tcx.getModel().getFirstChildElement(nodeSource.getNode());
		return output;
		} finally {
			// closeQuietly ignores a null response, which covers the case where execute threw
			// before a response existed.
			HttpClientUtils.closeQuietly(response);
			HttpClientUtils.closeQuietly(httpClient);
		}
	}

	/**
	 * Parses the status text with InvokeOutputUtil.getResponseCode, lets
	 * InvokeOutputUtil.ifRequestFailed judge the body and code, and throws SAPBTPPluginException
	 * on failure; otherwise it returns without effect.
	 */
	public void validateResponse(String responseCodeString, String finalResult, String operation,
			final String activityNameWithUUID, ActivityContext<N> activityContext) throws SAPBTPPluginException {
		int responseCode = InvokeOutputUtil.getResponseCode(responseCodeString, activityContext, activityNameWithUUID);
		boolean isError = InvokeOutputUtil.ifRequestFailed(finalResult, responseCode, operation, activityContext,
				activityNameWithUUID);
		// An empty body is replaced by Util.getErrorMessage for the code; the change is local and
		// only feeds the error message built below.
		if (finalResult.isEmpty()) {
			finalResult = Util.getErrorMessage(responseCode);
		}
		if (isError) {
			final Object[] parameter = new Object[2];
			if (SAPBTPLoggingHelper.activityLogger.isErrorEnabled()) {
				parameter[0] = activityNameWithUUID;
				// The detail reads code, space, colon, space, text: status 500 with body boom
				// gives 500 : boom.
				parameter[1] = new StringBuilder((String.valueOf(responseCode)))
						.append(" ").append(":").append(" ").append(finalResult)
						.toString();
				SAPBTPLoggingHelper.activityLogger.error(RuntimeMessageBundle.SAPBTP_HTTP_RESPONSE_ERROR, parameter);
			}
			throw new SAPBTPPluginException(activityContext,
					String.valueOf(RuntimeMessageBundle.SAPBTP_HTTP_RESPONSE_ERROR.getErrorCode()),
					RuntimeMessageBundle.SAPBTP_HTTP_RESPONSE_ERROR.format(parameter));

		}
	}

}
