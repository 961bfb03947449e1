package com.tibco.bw.palette.oerp.runtime.util;

import com.tibco.bw.palette.oerp.runtime.OERPConstants;
import com.tibco.bw.palette.oerp.runtime.OERPLoggingHelper;
import com.tibco.bw.palette.oerp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oerp.runtime.fault.OERPPluginException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

import javax.net.ssl.HttpsURLConnection;

public class OERPUtil<N> implements OERPConstants{


	public static <N> String getErrorMessage(ActivityContext<N> activityContext, HttpsURLConnection urlConn, int statusCode, String activityNameWithUUID) throws OERPPluginException {

		String errorMessage ="";	
		
		InputStream errorstream = null;

		errorstream = urlConn.getErrorStream();		
		
		if(errorstream!=null) {

			try  {				
				// The error body is read through a gzip stream, taken from a second getErrorStream
				// call. A body without a gzip header raises ZipException when the stream is
				// created.
				errorstream =  new GZIPInputStream(urlConn.getErrorStream());
			} catch (ZipException e) {
				closeQuietly(errorstream);
				Object[] parameter = new Object[2];
				parameter[0]= e.toString();
				parameter[1] = activityNameWithUUID;
				throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_CREATE_IN_STREAM_ZIPEXCEPTION.getErrorCode(), RuntimeMessageBundle.OFCAS_CREATE_IN_STREAM_ZIPEXCEPTION.format(parameter), false);
			} catch (IOException e) {
				closeQuietly(errorstream);
				Object[] parameter = new Object[2];
				parameter[0]= e.toString();
				parameter[1] = activityNameWithUUID;
				throw new OERPPluginException(activityContext,RuntimeMessageBundle.OFCAS_CREATE_IN_STREAM_IO_ERROR.getErrorCode(), RuntimeMessageBundle.OFCAS_CREATE_IN_STREAM_IO_ERROR.format(parameter), false);
			} 

			BufferedReader errorStreamBuffReader = null;

			try {
				errorStreamBuffReader = new BufferedReader(new InputStreamReader(errorstream,"UTF-8"));
			} catch (UnsupportedEncodingException e){
				if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
					Object[] parameter = new Object[3];
					parameter[0]= e.toString();
					parameter[1] = "UTF-8";
					parameter[2] = activityNameWithUUID;
					throw new OERPPluginException(activityContext,RuntimeMessageBundle.OFCAS_CREATE_BUFFREADER_ERROR.getErrorCode(), RuntimeMessageBundle.OFCAS_CREATE_BUFFREADER_ERROR.format(parameter), false);

				}
			}

			String line = null;
			try {	
				// Lines are joined without separators, so a body of "a\nb" gives "ab".
				while ((line = errorStreamBuffReader.readLine()) != null) {
					errorMessage += line;
				}
			} catch (IOException e) {
				if(OERPLoggingHelper.activityLogger.isErrorEnabled()){
					Object[] parameter = new Object[2];
					parameter[0]= e.toString();
					parameter[1] = activityNameWithUUID;
					throw new OERPPluginException(activityContext,RuntimeMessageBundle.OFCAS_ERR_STREAM_READ_LINE_ERROR.getErrorCode(), RuntimeMessageBundle.OFCAS_ERR_STREAM_READ_LINE_ERROR.format(parameter), false);


				}
			}

			finally {
				closeQuietly(errorStreamBuffReader != null ? errorStreamBuffReader : errorstream);
			}
		} else{
			Object[] parameter = new Object[2];
			parameter[0]= activityNameWithUUID;
			parameter[1] = statusCode;			

			if(OERPLoggingHelper.activityLogger.isTraceEnabled()) {
				OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_ERRORSTREAM_NULL,parameter);
			}
			// With no error stream, the message is built from the activity name and status code,
			// so it is never empty here.
			errorMessage = RuntimeMessageBundle.OFCAS_ERRORSTREAM_NULL.format(parameter);
		}

		// The status description is used only when the body was empty; for example, a 401 with no
		// body gives "Unauthorized.". Codes without a case in appendStatusMessage leave the
		// message empty.
		if(errorMessage.equalsIgnoreCase("")) {
			errorMessage = appendStatusMessage(statusCode, errorMessage);

		}

		return errorMessage;
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				// ignored
			}
		}
	}

	/**
	 * Appends a description of the given HTTP status code to the error message.
	 * @param statusCode the HTTP status code
	 * @param errorMessage the message to append to
	 * @return the error message followed by the status description, if one is known
	 */

	public static String appendStatusMessage(int statusCode, String errorMessage) {
		String statusMessage = "";

		switch (statusCode) {
		case 201:
			statusMessage = "The request has been fulfilled and resulted in a new resource being created.";
			break;

		case 202:
			statusMessage = "The request has been accepted for processing, but the processing has not been completed";
			break;

		case 203:
			statusMessage = "Non-Authoritative Information.";
			break;

		case 204:
			statusMessage = "No content. The server successfully processed the request, but is not returning any content.";
			break;

		case 205:
			statusMessage = "Reset Content.";
			break;

		case 206:
			statusMessage = "Partial Content.";
			break;

		case 401:
			statusMessage = "Unauthorized.";
			break;

		// Unlisted codes, such as 500, leave errorMessage unchanged.
		default:
			break;
		}

		errorMessage += statusMessage;
		return errorMessage;		
	}

	/**
	 * The function determines the authentication type and formulates the authorization string based on the authentication type
	 * @param oerpConnectionResource the connection resource holding the authentication settings
	 * @param activityContext the activity context
	 * @param activityNameWithUUID the activity name used in log messages
	 * @return the value for the Authorization header, or an empty string for an unknown authentication type
	 * @throws OERPPluginException if the password cannot be decrypted
	 */

	public static <N> String getAuthorizationValue(
			OERPConnectionResource oerpConnectionResource, ActivityContext<N> activityContext, String activityNameWithUUID) throws OERPPluginException {

		String authValue = "";
		String encoded = "";		
		
		// The authentication type must match exactly, including case. Any other type returns an
		// empty string.
		if(oerpConnectionResource.getAuthType().equals("Basic Authentication")) {

			String cachedRepoPassword="";
			
			try {
				// The password is decrypted only when it carries the encryption prefix. Otherwise
				// the credential is sent with an empty password part.
				if(ObfuscationEngine.hasEncryptionPrefix(oerpConnectionResource.getPassword())) {
					cachedRepoPassword = String.valueOf(ObfuscationEngine.decrypt(oerpConnectionResource.getPassword()));										
				}
			} catch (AXSecurityException e) {
				Object[] param = { "Repository password" };					
				OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED,param);  					
				throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED.format(param),true);					
			}
			
			// The Basic credential is "user:password" encoded as UTF-8 Base64; for example,
			// "ab:cd" becomes "YWI6Y2Q=".
			String str = oerpConnectionResource.getUserName() + ":" + cachedRepoPassword;
			encoded = Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
			
			authValue = "Basic " + encoded;

		} else if(oerpConnectionResource.getAuthType().equals("OAuth 2.0")) {

			// A new AccessToken is created on every call, but the token and its end time are kept
			// on the connection resource, so an unexpired token is reused.
			AccessToken<N> accessToken = new AccessToken<N>();

			accessToken.create(oerpConnectionResource, activityContext, activityNameWithUUID);

			encoded = oerpConnectionResource.getAccessToken();

			authValue = "Bearer " + encoded;

		}

		if(OERPLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = activityNameWithUUID;
			OERPLoggingHelper.activityLogger.trace(RuntimeMessageBundle.OFCAS_REQUEST_TO_ORACLE_SERVER, parameter);
		
		}

		return authValue;

	}

	/**
	 * Extracts the file name from a Content-Disposition value. The file content itself is not read,
	 * so the returned data is the text "null" when a file name is present.
	 * @param activityContext the activity context
	 * @param ContentDisposition the Content-Disposition header value
	 * @param httpMethod the HTTP method of the request
	 * @param activityNameWithUUID the activity name used in log messages
	 * @return the response data
	 * @throws OERPPluginException if no file name is found
	 */

	public static <N> String getResponseDataFromOutputFile (ActivityContext<N> activityContext, String ContentDisposition, String httpMethod, String activityNameWithUUID) throws OERPPluginException {
		String responseData = "";
		
		byte[] byteArray;		
		
		String fileName = null;
		// "filename=" is nine characters, so i+10 also skips the opening quote, and the substring
		// stops one short of the end to drop the closing quote. For example, attachment;
		// filename="a.txt" gives i=12 and the name a.txt. The check i > 0 rejects a value that
		// starts with "filename=", and the length check requires at least one character after the
		// quote.
		int i = ContentDisposition.indexOf("filename=");
		if (i > 0 && ContentDisposition.length() > (i+10)) {
			fileName = ContentDisposition.substring (i+10, ContentDisposition.length()-1);
		}

		if(fileName!=null){
			
			byteArray=null;
			//To add code to get the byte array data.
			
			responseData=Arrays.toString(byteArray);
		} else {			
			Object[] parameter = new Object[1];
			parameter[0] = activityNameWithUUID;
			OERPLoggingHelper.activityLogger.error(RuntimeMessageBundle.OFCAS_NO_RESPONSE_FILE_OUTPUT_ERROR,parameter);
			throw new OERPPluginException(activityContext, RuntimeMessageBundle.OFCAS_NO_RESPONSE_FILE_OUTPUT_ERROR.getErrorCode(),
					RuntimeMessageBundle.OFCAS_NO_RESPONSE_FILE_OUTPUT_ERROR.format(parameter),false);	
		} 
		
		
		return responseData;

	}




}
