/*
 * Sends JSON requests to a REST server over HTTPS and returns the response body as a string, or
 * raises an OERPPluginException when a step fails. One method writes a request body for POST and
 * PATCH calls. The other sends GET and DELETE calls with caller-supplied headers and handles a
 * wider set of status codes. Both take the HTTP method from the Operation, set the Authorization
 * header from OERPUtil.getAuthorizationValue, and log each failure with a RuntimeMessageBundle
 * entry whose error code and formatted text also go into the exception. Each call opens its own
 * connection and the class keeps no fields, so calls share no state.
 */
package com.tibco.bw.palette.oerp.runtime.operation;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.palette.oerp.runtime.util.OERPUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownServiceException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class RestOperation<N,A> implements OERPConstants{

	/**
	 * Builds the connection, writes queryParamsList as the JSON request body, then reads the
	 * status. Only 200 and 201 count as success; for those it returns the body lines joined
	 * together. The steps must run in this order: the method and headers are set before
	 * getOutputStream, because opening the output stream starts the connection and later header
	 * changes are rejected. The url must use the https scheme, because the opened connection is
	 * cast to HttpsURLConnection.
	 */
	public String invokeRESTRequestForPostPatch(String url,OERPConnectionResource oerpConnectionResource,String queryParamsList,Operation<N,A> operation,ActivityContext<N> activityContext,OERP activityConfig,String activityNameWithUUID) throws OERPPluginException {
		URL serverAddress = null;
		HttpsURLConnection connection = null;
		OutputStream os = null;
		BufferedWriter osWriter = null;
		// Holds -1 until getResponseCode assigns the real status, so a leftover -1 means no status
		// was read.
		int status = -1;
		BufferedReader inStreamBuffReader = null;
		// Collects the body one line at a time. readLine drops line terminators, so a body of
		// "{\"a\":" followed by "1}" on the next line comes back as "{\"a\":1}".
		StringBuilder total = new StringBuilder();
		
		String httpMethod = operation.getHttpMethod();

		try {
			// The url is parsed exactly as passed, with no escaping of spaces; the GET and DELETE
			// method replaces spaces before parsing.
			serverAddress = new URL(url);
		} catch (MalformedURLException e) {

			Object parameter[] = { url, e.toString(), activityNameWithUUID };
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR, parameter);
			}
			throw new OERPPluginException(activityContext,
					RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR.getErrorCode(),
					RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR.format(parameter), false);

		}

		try {
			// A non-https URL yields a connection of another class, and this cast then fails with
			// a ClassCastException that the IOException handler does not catch.
			connection = (HttpsURLConnection) serverAddress.openConnection();
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { url, e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR.format(parameter), false);
			}

		}

		// PATCH is sent as POST with a method-override header
		if (httpMethod.equalsIgnoreCase("PATCH")) {
			try {

				connection.setRequestMethod("POST");
			} catch (SecurityException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { httpMethod, e.toString(), activityNameWithUUID };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION.getErrorCode(),
							RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION.format(parameter), false);
				}

			} catch (ProtocolException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { httpMethod, e.toString(), activityNameWithUUID };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION.getErrorCode(),
							RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION.format(parameter), false);
				}

			}

			// The override header goes with the POST method set just above. The server reads it to
			// treat the request as a PATCH.
			connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
		}

		// A method of "PATCH" fails this test, so the request method is set only once for PATCH; a
		// "post" in any letter case is passed on as given.
		if (httpMethod.equalsIgnoreCase("POST")) {
			try {
				connection.setRequestMethod(httpMethod);
			} catch (SecurityException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { httpMethod, e.toString() };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION.getErrorCode(),
							RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION.format(parameter), false);
				}

			} catch (ProtocolException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { httpMethod, e.toString() };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION.getErrorCode(),
							RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION.format(parameter), false);
				}

			}

		}

		// setDoOutput must be true before getOutputStream, or the connection refuses to supply an
		// output stream.
		connection.setDoOutput(true);
		connection.setDoInput(true);

		// The body is always labelled as JSON, so queryParamsList must already be a JSON string,
		// not URL-encoded form parameters.
		connection.setRequestProperty("Content-Type", "application/json");
		
		// The Authorization header is set before the output stream is opened, because headers can
		// no longer change once the request has started.
		connection
		.setRequestProperty("Authorization", OERPUtil.getAuthorizationValue(oerpConnectionResource, activityContext, activityNameWithUUID));

		try {
			// Opening the output stream also connects to the server, so every request property
			// must already be in place at this point.
			os = connection.getOutputStream();
		} catch (UnknownServiceException e1) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e1.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_OUTPUT_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_OUTPUT_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_OUTPUT_ERROR.format(parameter), false);
			}

		} catch (IOException e1) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e1.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR.format(parameter), false);
			}

		}

		try {
			// The body is encoded as UTF-8 to match the UTF-8 reader used for the response.
			osWriter = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
		} catch (UnsupportedEncodingException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), "UTF-8", activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CREATE_OUT_STREAM_WRITER_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_CREATE_OUT_STREAM_WRITER_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_CREATE_OUT_STREAM_WRITER_ERROR.format(parameter), false);
			}

		}

		try {
			// An empty queryParamsList writes a body of zero bytes; the request is still sent.
			osWriter.write(queryParamsList);
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { queryParamsList, e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_WRITE_OUT_STREAM_WRITER_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_WRITE_OUT_STREAM_WRITER_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_WRITE_OUT_STREAM_WRITER_ERROR.format(parameter), false);
			}

		}

		try {
			// Flushing pushes the buffered characters through the encoder into the connection
			// stream before the stream is closed.
			osWriter.flush();
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR.format(parameter), false);
			}

		}

		try {
			// Closing the writer also closes the underlying output stream, which ends the request
			// body.
			osWriter.close();
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_WRITER_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_WRITER_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_WRITER_ERROR.format(parameter), false);
			}

		}

		try {
			// A second close on the same output stream follows; a close failure here is reported
			// under its own message code.
			os.close();
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString() };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_CLOSE_OUT_STREAM_ERROR.format(parameter), false);
			}

		}

		try {
			// Once getOutputStream has connected, this call changes nothing, so its handlers are
			// only reached if connect itself raises an exception.
			connection.connect();
		} catch (SocketTimeoutException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CONN_CONNECT_TIMEOUT_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_CONN_CONNECT_TIMEOUT_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_CONN_CONNECT_TIMEOUT_ERROR.format(parameter), false);
			}

		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CONN_CONNECT_IO_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_CONN_CONNECT_IO_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_CONN_CONNECT_IO_ERROR.format(parameter), false);
			}

		}

		if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] message_Params = { activityNameWithUUID };
			OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_RESPONSE_FROM_ORACLE_SERVER, message_Params);
		}

		try {
			// Reading the response code completes the request and reads the server's status line,
			// so server-side failures first show up here or in the status check below.
			status = connection.getResponseCode();
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_GET_RESPONSE_CODE_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_GET_RESPONSE_CODE_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_GET_RESPONSE_CODE_ERROR.format(parameter), false);
			}

		}

		if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] message_Params = { activityNameWithUUID, status };
			OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_RESPONSE_CODE, message_Params);
		}

		// Only 200 and 201 pass. For example, a 204 or a 202 reply is treated as a server error,
		// and OERPUtil.getErrorMessage supplies the server-side detail placed in the message along
		// with the service name, operation, method and status.
		if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_CREATED) {

			Object parameter[] = { activityNameWithUUID, activityConfig.getServiceName(), activityConfig.getOperation(),
					httpMethod, status, OERPUtil.getErrorMessage(activityContext, connection, status, activityNameWithUUID) };
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SERVER_ERROR, parameter);
			}

			// The error code is turned into a String because this exception constructor receives
			// the code as text.
			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_SERVER_ERROR.getErrorCode());
			String message = RuntimeMessageBundle.OFCAS_SERVER_ERROR.format(parameter);
			throw new OERPPluginException(activityContext, messageCode, message, false);
		}

		try {
			// The response is decoded as UTF-8. The standard HttpURLConnection throws an
			// IOException from getInputStream for status codes of 400 and above, but the status
			// check above has already ruled those out.
			inStreamBuffReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
		} catch (UnknownServiceException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR.format(parameter), false);
			}

		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CREATE_INPUT_STREAM_IO_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_CREATE_INPUT_STREAM_IO_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_CREATE_INPUT_STREAM_IO_ERROR.format(parameter), false);
			}

		}
		// When the server sends a Content-Disposition header, the body is not read, total stays
		// empty and the method returns an empty string.
		String disposition = connection.getHeaderField("Content-Disposition");
		String line = null;
		if (disposition == null) {
			try {
				while ((line = inStreamBuffReader.readLine()) != null) {
					total.append(line);
				}
			} catch (IOException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { e.toString(), activityNameWithUUID };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR.getErrorCode(),
							RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR.format(parameter), false);
				}

			}

		}

		try {
			// The reader is closed on both paths, whether or not the body was read.
			inStreamBuffReader.close();
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR.format(parameter), false);
			}

		}
		
		// Returns the joined body lines, or an empty string when the response had a
		// Content-Disposition header.
		return total.toString();
	}

	
	/**
	 * Sends a request using the HTTP method from the Operation, with every headersMap entry except
	 * the client-secret key as a header. It then sorts the result by status: 401 and five listed
	 * error codes raise an OERPPluginException, while other codes read the body. On the read path,
	 * 200 returns the body, 204 returns a JSON status object, and any other code raises an error.
	 * If a Content-Disposition header is present, the result comes from
	 * OERPUtil.getResponseDataFromOutputFile instead.
	 */
	public String invokeRESTRequestForGetDelete(String urlString,  Map<String, String> headersMap,OERPConnectionResource oerpConnectionResource,String fileForPOSTOperation, boolean isSecondAttempt,String deletedItem,Operation<N,A> operation,ActivityContext<N> activityContext,OERP activityConfig,String activityNameWithUUID)
				throws OERPPluginException {
		// Starts at 0 and is overwritten by getResponseCode before any branch below reads it.
		int responseCode = 0;
		
		String responseData = null;
		String line = null;
		
		String httpMethod = operation.getHttpMethod();
		// Only spaces are escaped before parsing; for example "items?q=a b" becomes
		// "items?q=a%20b". Other reserved characters pass through unchanged.
		urlString = urlString.replaceAll(" ", "%20");
		
		DataOutputStream dataOut = null;
		HttpsURLConnection connection = null;
		BufferedReader inStreamBuffReader = null;

		
		URL url = null;

		try {
			url = new URL(urlString);
		} catch (MalformedURLException e) {

			Object parameter[] = { urlString, e.toString(), activityNameWithUUID };
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR, parameter);
			}
			throw new OERPPluginException(activityContext,
					RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR.getErrorCode(),
					RuntimeMessageBundle.OFCAS_CREATE_URL_ERROR.format(parameter), false);

		}

		try {
			// The cast requires an https URL; a plain http URL gives a connection of a different
			// class and a ClassCastException.
			connection = (HttpsURLConnection) url.openConnection();
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { url, e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_OPEN_CONN_ERROR.format(parameter), false);
			}

		}

		try {
			// The method string is passed unchanged; HttpURLConnection accepts only its fixed
			// upper-case method names and raises ProtocolException for others, including "PATCH".
			connection.setRequestMethod(httpMethod);
		} catch (SecurityException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { httpMethod, e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION.getErrorCode(),
						RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_SECURITY_EXCEPTION.format(parameter), false);
			}

		} catch (ProtocolException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { httpMethod, e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION.getErrorCode(),
						RuntimeMessageBundle.OFCAS_SET_REQ_METHOD_PROTOCOL_EXCEPTION.format(parameter), false);
			}

		}

		// the client secret is never sent as a request header
		for (Map.Entry<String, String> entry : headersMap.entrySet()) {
			// The key is lower-cased and compared with the lower-cased constant, so the match
			// ignores letter case; "BASE64CLIENTSECRET" is skipped too.
			if(!(entry.getKey().toLowerCase()).equals("base64ClientSecret".toLowerCase()))
			connection.setRequestProperty(entry.getKey(), entry.getValue());
		}

		// Set after the loop, so this value replaces any Authorization entry that headersMap
		// supplied.
		connection
		.setRequestProperty("Authorization", OERPUtil.getAuthorizationValue(oerpConnectionResource, activityContext, activityNameWithUUID));
	
		// Input must be enabled so the response body can be read later through getInputStream.
		connection.setDoInput(true);

		// Only the exact upper-case "DELETE" takes this branch; GET requests send no body and
		// leave output disabled.
		if ("DELETE".equals(httpMethod)) {
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");
			connection.setDoOutput(true);

			try {
				// Opening the output stream starts the connection; no bytes are written, so the
				// DELETE request goes out with JSON headers and an empty body.
				dataOut = new DataOutputStream(connection.getOutputStream());
			} catch (IOException e1) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { e1.toString(), activityNameWithUUID };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR.getErrorCode(),
							RuntimeMessageBundle.OFCAS_CREATE_OUTPUT_STREAM_IO_ERROR.format(parameter), false);
				}

			}
			try {
				// Only a flush follows, so the body sent stays empty.
				dataOut.flush();
			} catch (IOException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { e.toString(), activityNameWithUUID };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR.getErrorCode(),
							RuntimeMessageBundle.OFCAS_FLUSH_OUT_STREAM_WRITER_ERROR.format(parameter), false);
				}

			}

		}

		if (OERPLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] message_Params = { activityNameWithUUID };
			OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_RESPONSE_FROM_ORACLE_SERVER, message_Params);
		}

		try {
			// getResponseCode sends the request if it has not been sent yet and returns the
			// status, for example 200, 204 or 401.
			responseCode = connection.getResponseCode();
		} catch (IOException e) {

			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				Object parameter[] = { e.toString(), activityNameWithUUID };
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_GET_RESPONSE_CODE_ERROR, parameter);
				throw new OERPPluginException(activityContext,
						RuntimeMessageBundle.OFCAS_GET_RESPONSE_CODE_ERROR.getErrorCode(),
						RuntimeMessageBundle.OFCAS_GET_RESPONSE_CODE_ERROR.format(parameter), false);
			}

		}
		
		// A 401 is handled first and always ends in an exception carrying the server's error
		// detail from OERPUtil.getErrorMessage.
		if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {

			Object parameter[] = { activityNameWithUUID, activityConfig.getServiceName(), activityConfig.getOperation(),
					httpMethod, responseCode, OERPUtil.getErrorMessage(activityContext, connection, responseCode, activityNameWithUUID) };
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SERVER_ERROR, parameter);
			}

			String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_SERVER_ERROR.getErrorCode());
			String message = RuntimeMessageBundle.OFCAS_SERVER_ERROR.format(parameter);
			throw new OERPPluginException(activityContext, messageCode, message, false);

		}else if (responseCode != HttpURLConnection.HTTP_BAD_REQUEST
				&& responseCode != HttpURLConnection.HTTP_FORBIDDEN
				&& responseCode != HttpURLConnection.HTTP_NOT_FOUND
				&& responseCode != HttpURLConnection.HTTP_PRECON_FAILED
				&& responseCode != HttpURLConnection.HTTP_INTERNAL_ERROR) {
			try {
				// Codes outside the listed set get here. For example, 200 and 204 reach the
				// branches below, while a 405 makes the standard getInputStream throw an
				// IOException, which surfaces as the input-stream error.
				inStreamBuffReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			} catch (UnknownServiceException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { e.toString(), activityNameWithUUID };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR.getErrorCode(),
							RuntimeMessageBundle.OFCAS_NO_PROTOCOL_SUPPORT_TO_INPUT_ERROR.format(parameter), false);
				}

			} catch (IOException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { e.toString(), activityNameWithUUID };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CREATE_INPUT_STREAM_IO_ERROR, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_CREATE_INPUT_STREAM_IO_ERROR.getErrorCode(),
							RuntimeMessageBundle.OFCAS_CREATE_INPUT_STREAM_IO_ERROR.format(parameter), false);
				}

			}

			

			// The Content-Disposition header picks between reading the body inline and handing the
			// response to OERPUtil.getResponseDataFromOutputFile.
			String disposition = connection.getHeaderField("Content-Disposition");
			if (disposition == null) {
				StringBuilder total = new StringBuilder();
				try {
					// Lines are joined without their terminators, so a body spread over several
					// lines comes back as one line.
					while ((line = inStreamBuffReader.readLine()) != null) {
						total.append(line);
					}
				} catch (IOException e) {

					if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
						Object parameter[] = { e.toString(), activityNameWithUUID };
						OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR, parameter);
						throw new OERPPluginException(activityContext,
								RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR.getErrorCode(),
								RuntimeMessageBundle.OFCAS_IN_STREAM_READ_LINE_ERROR.format(parameter), false);
					}

				}

				try {
					// The reader is closed before the status is checked, so every outcome below,
					// including the error case, releases the input stream first.
					inStreamBuffReader.close();
				} catch (IOException e) {

					if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
						Object parameter[] = { e.toString(), activityNameWithUUID };
						OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR, parameter);
						throw new OERPPluginException(activityContext,
								RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR.getErrorCode(),
								RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR.format(parameter), false);
					}
				}
				// A 200 returns the body text exactly as joined above.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					responseData = total.toString();

				}else if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
					// A 204 has no body to return, so a JSON object is built with a single
					// "Status" key whose value comes from OERPUtil.appendStatusMessage(204, "").
					// The object's string form is the result.
					JSONObject deleteOutput = new JSONObject();
					responseData = OERPUtil.appendStatusMessage(responseCode,"");
					deleteOutput.put("Status", OERPUtil.appendStatusMessage(responseCode,""));
					responseData = deleteOutput.toString();
				}else {
					

					// Any other code that reached this point, for example 201 or 202, is reported
					// as a server error even though the body was read.
					Object parameter[] = { activityNameWithUUID, activityConfig.getServiceName(), activityConfig.getOperation(),
							httpMethod, responseCode, OERPUtil.getErrorMessage(activityContext, connection, responseCode, activityNameWithUUID) };
					if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
						OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SERVER_ERROR, parameter);
					}

					String messageCode = String.valueOf(RuntimeMessageBundle.OFCAS_SERVER_ERROR.getErrorCode());
					String message = RuntimeMessageBundle.OFCAS_SERVER_ERROR.format(parameter);
					throw new OERPPluginException(activityContext, messageCode, message, false);

				}

			} else {
				try {
					// With a Content-Disposition header present, the body is left unread and the
					// reader is only closed.
					inStreamBuffReader.close();
				} catch (IOException e) {

					if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
						Object parameter[] = { e.toString(), activityNameWithUUID };
						OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR, parameter);
						throw new OERPPluginException(activityContext,
								RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR.getErrorCode(),
								RuntimeMessageBundle.OFCAS_CLOSE_IN_STREAM_BUFFER_READER_ERROR.format(parameter), false);
					}
				}
				// The result comes from OERPUtil.getResponseDataFromOutputFile, which receives the
				// disposition header value and the HTTP method.
				responseData = OERPUtil.getResponseDataFromOutputFile(activityContext, disposition, httpMethod, activityNameWithUUID);
				
			}
					

		} else {

			try {
				// The returned message is not used; the call only reports a failure to read it
				// under its own message code before the server error is raised.
				connection.getResponseMessage();
			} catch (IOException e) {

				if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
					Object parameter[] = { e.toString(), activityNameWithUUID };
					OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_GET_RESPONSE_MESSAGE_ERROR, parameter);
					throw new OERPPluginException(activityContext,
							RuntimeMessageBundle.OFCAS_GET_RESPONSE_MESSAGE_ERROR.getErrorCode(),
							RuntimeMessageBundle.OFCAS_GET_RESPONSE_MESSAGE_ERROR.format(parameter), false);
				}

			}

			// This branch covers 400, 403, 404, 412 and 500, and every one of them ends in an
			// exception carrying the server's error detail.
			Object[] parameters = { activityNameWithUUID, activityConfig.getServiceName(), activityConfig.getOperation(),
					httpMethod, responseCode, OERPUtil.getErrorMessage(activityContext, connection, responseCode, activityNameWithUUID) };
			if (OERPLoggingHelper.activityLogger.isErrorEnabled()) {
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_SERVER_ERROR, parameters);
			}
			String errorCode = String.valueOf(RuntimeMessageBundle.OFCAS_SERVER_ERROR.getErrorCode());
			String errorMessage = RuntimeMessageBundle.OFCAS_SERVER_ERROR.format(parameters);
			throw new OERPPluginException(activityContext, errorCode, errorMessage, false);
		}

		// Holds the body for 200, the JSON status object for 204, or the value from
		// OERPUtil.getResponseDataFromOutputFile when a Content-Disposition header was present.
		return responseData;
	}
	
}
