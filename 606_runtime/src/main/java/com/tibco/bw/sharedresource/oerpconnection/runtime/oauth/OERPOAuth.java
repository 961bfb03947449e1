/*
 * Obtains an OAuth 2.0 bearer token for an OERP connection resource through the JWT-bearer grant
 * and keeps it in the inherited accessToken field. requestAccessToken decrypts the stored secret
 * and certificate password, and builds a Basic Authorization header from the client id and secret.
 * It then posts the grant type, a signed assertion and the scope as a form body to the identity
 * server's token endpoint, and on HTTP 200 reads access_token from the JSON reply. Failures at
 * each step are logged through the shared resource logger instead of being thrown.
 * generateAccessToken makes no call and only returns the stored value, so requestAccessToken has
 * to run first.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime.oauth;

import com.tibco.bw.sharedresource.oerpconnection.runtime.OAuth;
import com.tibco.bw.sharedresource.oerpconnection.runtime.OERPConnectionResource;
import com.tibco.bw.sharedresource.oerpconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownServiceException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class OERPOAuth
		extends
		OAuth
		implements OERPConstants
{
	
	/**
	 * Used only for logging here: it supplies the logger and is passed along as the message
	 * context, and every log call is guarded by isErrorEnabled.
	 */
	private SharedResourceContext	sharedResourceContext;

	public OERPOAuth(OERPConnectionResource oerpResource,
			SharedResourceContext sharedResourceContext)
	{
		super(oerpResource);
		this.sharedResourceContext = sharedResourceContext;
	}

	/**
	 * Returns the access token obtained by "requestAccessToken()".
	 * 
	 * @return bearer token
	 */
	@Override
	public String generateAccessToken()
	{

		// Returns whatever the last successful requestAccessToken stored, or the inherited field's
		// prior value if no request has succeeded.
		return accessToken;
	}
	
	
	/**
	 * Requests an access token from the identity server using a signed JWT
	 * assertion built by JWTAsseration method getJWTAssertion().
	 * 
	 * @param oerpConnectionResource
	 *            - Required to fetch the shared resource parameters.
	 * 
	 * @return the access token, or the previous one if the request failed.
	 */		
	public String requestAccessToken(OERPConnectionResource oerpConnectionResource)
	{
		
		// Collects the response body line by line with the line breaks dropped, which JSONObject
		// accepts because JSON whitespace is insignificant.
		StringBuffer	response = new StringBuffer();
		
		
		JWTAsseration jwt = new JWTAsseration();
		
		String idshURL = oerpConnectionResource.getIdentityServerUrl();
		// The token path is appended to the configured identity server URL exactly as given, with
		// no normalisation of the base.
		String authURL = idshURL+"/oauth2/v1/token";
		String	clientID = oerpConnectionResource.getClientId();
		String	secretID = null;
		String	certificatePassword = null;
		try
		{
			// Only a value carrying the encryption prefix is decrypted, so secretID stays null
			// unless the stored secret is in that form.
			if (ObfuscationEngine.hasEncryptionPrefix(oerpConnectionResource.getSecretId()))
			{
				char[] passwordData = ObfuscationEngine.decrypt(oerpConnectionResource.getSecretId());
				secretID = String.valueOf(passwordData);

			}
			
		}
		catch (AXSecurityException e)
		{
			// A decryption failure is logged and the flow continues with secretID still null.
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED, sharedResourceContext,"Secret ID",e.toString());
			
			}
		}	
		String	certificateAlias = oerpConnectionResource.getCertificateAlias();
		try
		{
			// Decrypted the same way as the secret, and the result is passed to the assertion
			// builder to open the certificate.
			if (ObfuscationEngine.hasEncryptionPrefix(oerpConnectionResource.getCertificatePassword()))
			{
				char[] passwordData = ObfuscationEngine.decrypt(oerpConnectionResource.getCertificatePassword());
				certificatePassword = String.valueOf(passwordData);

			}
			
		}
		catch (AXSecurityException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_OBFUSCATION_DECRYPTION_FAILED, sharedResourceContext,"Certificate Password",e.toString());
			
			}
		}
		String	scope = oerpConnectionResource.getScope();
		String certificateFullPath = oerpConnectionResource.getCertificateUrl();
		
		URL	url = null;
		try
		{
			url = new URL(authURL);
		}
		catch (MalformedURLException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_CREATE_URL_ERROR, sharedResourceContext, authURL, e.toString());
			
			}
			// A malformed endpoint ends the request before any connection is made and returns the
			// previously held token unchanged.
			return accessToken;
		}
		 
		// Basic credentials are built as id:secret in UTF-8 and then Base64-encoded. For example,
		// "abc" and "xyz" give "abc:xyz", which encodes to "YWJjOnh5eg==", so the header becomes
		// "Basic YWJjOnh5eg==".
		String authStr = clientID+":"+secretID ;
		byte[] encodeBase64Auth =  Base64.getEncoder().encode(authStr.getBytes(StandardCharsets.UTF_8));
		String authHeaderValue = "Basic "+new String(encodeBase64Auth);
		HttpURLConnection con =null;
		
		try
		{
			con = (HttpURLConnection) url.openConnection();
		}
		catch (IOException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_OPEN_CONN_ERROR, sharedResourceContext, authURL, e.toString());
			
			}
		}
		
		try
		{
			con.setRequestMethod("POST");
		}
		catch (ProtocolException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_SET_REQ_METHOD_PROTOCOL_EXCEPTION, sharedResourceContext, "POST", e.toString());
			
			}
		}
		catch(SecurityException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_SET_REQ_METHOD_SECURITY_EXCEPTION, sharedResourceContext, "POST", e.toString());
			
			}
		}
		con.setRequestProperty("Authorization", authHeaderValue);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		
		String urlParameters = null;
		// The grant type is the percent-encoded form of
		// urn:ietf:params:oauth:grant-type:jwt-bearer. The assertion from JWTAsseration and the
		// scope are concatenated without further encoding.
		urlParameters = "grant_type=urn%3Aietf%3Aparams%3Aoauth%3Agrant-type%3Ajwt-bearer&assertion="+jwt.getJWTAssertion(clientID, certificateAlias, certificatePassword, certificateFullPath,sharedResourceContext,oerpConnectionResource)+"&"+"scope"+"="+scope;

		// Send post request
		
		
		con.setDoOutput(true);
		// setDoOutput(true) has to come before getOutputStream, which sends the request headers
		// and opens the body for writing. If the stream cannot be obtained, os stays null and no
		// body is written.
		OutputStream os = null;
		try
		{
			  os= con.getOutputStream();
		}
		catch (UnknownServiceException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_CREATE_OUTPUT_STREAM_UNKNOWN_SERVICE_ERROR, sharedResourceContext, e.toString());
			
			}
		}
		catch (IOException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_CREATE_OUTPUT_STREAM_IO_ERROR, sharedResourceContext, e.toString());
			
			}
		}
		
		if(null != os)
		{
			try
			{
			  // Writes the whole form body in one call. A failure here is logged, and the flush
			  // and close below are still attempted.
			  os.write(urlParameters.getBytes()); 
			}
			catch (IOException e)
			{
				if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
				{
					sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_WRITE_OUT_STREAM_WRITER_ERROR, sharedResourceContext, e.toString());
				
				}
			}
			 
			 try
			{
				os.flush();
			}
			catch (IOException e)
			{
				if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
				{
					sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_FLUSH_OUT_STREAM_WRITER_ERROR, sharedResourceContext, e.toString());
				
				}
			}
			try
			{
				// Closing the output stream finishes the request body before getResponseCode reads
				// the reply.
				os.close();
			}
			catch (IOException e)
			{
				if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
				{
					sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_CLOSE_OUT_STREAM_ERROR, sharedResourceContext, e.toString());
				
				}
			}
		}

		// Stays 0 if reading the status fails, and 0 never equals HTTP_OK, so that case falls
		// through and keeps the old token.
		int responseCode = 0;
		try
		{
			responseCode = con.getResponseCode();
		}
		catch (IOException e)
		{
			if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
			{
				sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_GET_RESPONSE_CODE_ERROR, sharedResourceContext, e.toString());
			
			}
		}
		
		// Only HTTP 200 is parsed. Any other status leaves accessToken untouched and returns it.
		if (responseCode == HttpURLConnection.HTTP_OK)
		{ // success
			BufferedReader in = null;
			
			try
			{
				in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			}
			catch (IOException e)
			{
				if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
				{
					sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_CREATE_IN_STREAM_IO_ERROR, sharedResourceContext, e.toString());
				
				}
			}
			
			// If the input stream could not be opened, in stays null and the read and parse steps
			// below are skipped.
			String inputLine;
		
			 if (in != null && response != null)
			{
				try
				{
				while ((inputLine = in.readLine()) != null)
				{
					response.append(inputLine);
				}
				}
				catch (IOException e)
				{
					if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
					{
						sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_IN_STREAM_READ_LINE_ERROR, sharedResourceContext, e.toString());
					
					}
				}

				finally
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
						// Nothing more can be released here.
					}
					// The connection is released in the finally block so it is disconnected
					// whether or not reading the body succeeded.
					con.disconnect();
				}
			 JSONObject json = null;
			try
			{
				json = new JSONObject(response.toString());
				
			}
			catch (JSONException e)
			{
				if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
				{
					sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_OUTPUT_JSON_MAP_ERROR, sharedResourceContext, e.toString());
				
				}
			}
			
			 try
			{
				if (json != null)
				    
				{
					// access_token must be present and hold a JSON string. A missing key raises
					// JSONException, which is logged, and the old token remains.
					accessToken = (String) json.get("access_token");
				}
				
			}
			catch (JSONException e)
			{
				if (sharedResourceContext.getSharedResourceLogger().isErrorEnabled())
				{
					sharedResourceContext.getSharedResourceLogger().error(RuntimeMessageBundle.OFCAS_SR_NO_KEY_FOUND_ERROR, sharedResourceContext,"access_token", e.toString());
				
				}
			}
			
			
		}
			}
			 
			 
		 // Returns the refreshed token on success, and otherwise the value the field already held.
		 return accessToken;
		 
	}	
	}
