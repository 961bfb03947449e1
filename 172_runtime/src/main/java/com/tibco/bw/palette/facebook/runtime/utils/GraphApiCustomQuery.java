/*
 * Sends a custom Facebook Graph API request and returns the raw reply text. Callers set id, query,
 * access token and method through the setters, then call executeMethod. It builds the URL from the
 * endpoint, id, query and token and opens it through ProxyWebRequestor; for POST it also sends the
 * query's parameters as the body. HTTP and network failures become FBPaletteException faults with
 * codes 500002, 500005 or 500006. RestFBClientUpload takes a separate path, uploading a local file
 * through the RestFB client with token, file name and message read from a parameter map instead of
 * the fields.
 */
package com.tibco.bw.palette.facebook.runtime.utils;

import com.restfb.BinaryAttachment;
import com.restfb.DefaultFacebookClient;
import com.restfb.DefaultJsonMapper;
import com.restfb.FacebookClient;
import com.restfb.Parameter;
import com.restfb.Version;
import com.restfb.exception.FacebookJsonMappingException;
import com.restfb.exception.FacebookNetworkException;
import com.restfb.exception.FacebookOAuthException;
import com.restfb.types.FacebookType;
import com.tibco.bw.palette.facebook.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.facebook.runtime.api.ProxyWebRequestor;
import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

public class GraphApiCustomQuery 
{
	private String id;

	private Map<String, String>  parameterList=null;
	
	/**
	 * Compared case-insensitively with POST and GET in executeMethod; any other value, including
	 * null, makes executeMethod return null.
	 */
	private String method;

	/**
	 * Appended right after id, so it should start with the path part, such as "/feed?message=hi";
	 * the text after its first '?' becomes the POST body.
	 */
	private String query;

	/**
	 * Appended raw to the URL as the access_token query parameter, with no URL encoding.
	 */
	private String access_token;
	
	/**
	 * "UTF8" is Java's alias for UTF-8; it encodes the POST body and decodes replies that name no
	 * charset.
	 */
	private String ENCODING_CHARSET="UTF8";
	
	public static String FQL_HttpConnectionRetryDelay;

	public Map<String, String> getParamterList() {
		return parameterList;
	}

	public void setParamterList(Map<String, String> paramterList) {
		this.parameterList = paramterList;
	}

	public void setType(String type) 
	{
	}

	public void setID(String id) 
	{
		this.id = id;
	}

	public void setAccessToken(String token) 
	{
		this.access_token = token;
	}

	public void setQuery(String query) 
	{
		this.query = query;
	}

	public void setMethod(String m) {
		this.method = m;
	}

	public String executeMethod() throws ActivityFault {

		return null;
	}

	/**
	 * Returns the reply body read from the connection; the result is "" for an empty 200 reply and
	 * null when method is neither POST nor GET.
	 */
	public String executeMethod(String sEndPoint, ActivityContext<?> activityContext, ActivityLogger logger) throws FBPaletteException, FileNotFoundException 
	{
		String url="";

		if (sEndPoint==null)
			url="https://graph.facebook.com/v13.0/";
		
		
		if (sEndPoint==null)
			url="https://graph.facebook.com/v13.0/";
		
		// Only this last if/else decides url: the default versioned Graph endpoint, or a copy of
		// sEndPoint, which must end with '/' because id is appended directly.
		if (sEndPoint==null)
			url="https://graph.facebook.com/v13.0/";
		
		else
			url= new String(sEndPoint);
	
		url += this.id + this.query + "&access_token=" + this.access_token;
		// Only spaces are escaped, giving "hi%20there"; other reserved characters in id, query or
		// token pass through as they are.
		String encodeUrl = url.replaceAll(" ", "%20");	
		// Takes the text after the first '?', such as "message=hi there", unescaped and without
		// the token; if the query has no '?', indexOf gives -1, so the whole query is used.
		String params= (this.query).substring((this.query).indexOf('?')+1);
	
		HttpURLConnection httpConnection   = null;
		String                       resultString    = "";
		OutputStream outputStream   =  null;    
		
		ProxyWebRequestor proxyWebRequest = new  ProxyWebRequestor(logger);
		
		try {
			if ("POST".equalsIgnoreCase(method))
			{
			
				// For POST the parameters go both in the URL and, below, in the request body.
				httpConnection = proxyWebRequest.openConnection(new URL(encodeUrl));
				
			
				httpConnection.setRequestMethod("POST");
				httpConnection.setDoOutput(true);
				httpConnection.setUseCaches(false);
				
				try{
				    // A failure to connect is reported as a connection error, code 500002, rather
				    // than the 500006 used by the outer catch blocks.
				    httpConnection.connect();
				}catch(Exception  ex) {
					throw new FBPaletteException(activityContext,"500002", RuntimeMessageBundle.FB_CONNECTION_ERROR.format(ex.getMessage()));
				}		
				
				outputStream= httpConnection.getOutputStream();		
				
				// The body is written and the stream closed before getResponseCode, which then
				// completes the request.
				outputStream.write(params.getBytes(this.ENCODING_CHARSET));
				outputStream.close();
			
			} 
			else if ("GET".equalsIgnoreCase(method)) 
			{
				// For GET no explicit connect is needed; getResponseCode below sends the request.
				httpConnection = proxyWebRequest.openConnection(new URL(encodeUrl));
			}
			
			if (httpConnection == null) return null;
			
			// This call sends the request if it has not been sent yet and blocks until the status
			// line arrives.
			int status = httpConnection.getResponseCode();

			String contentType = httpConnection.getHeaderField("Content-Type");

			String charset = null;

			// Takes the charset from a header such as "application/json; charset=UTF-8", which
			// yields "UTF-8". Without a charset parameter a 200 reply's body is read as UTF-8.
			for (String param : (contentType == null ? "" : contentType).replace(" ", "").split(";")) {
				if (param.startsWith("charset=")) {
					charset = param.split("=", 2)[1];
					break;
				}
			}

			// The body is read when the reply names a charset or the status is 200. For an error
			// status, HttpURLConnection.getInputStream throws, so such a reply ends in the 500005
			// fault below rather than the 500006 status check.
			if (charset != null || status == 200) {
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream(), charset != null ? charset : this.ENCODING_CHARSET));
					int r = 0;
					char[] buf = new char[1024];
					StringBuilder sbdr = new StringBuilder();
					// read returns -1 at end of stream, which ends the loop; the > 0 test also
					// stops on a zero-length read.
					while ((r = reader.read(buf)) > 0) {
						sbdr.append(buf, 0, r);
					} 
					resultString = sbdr.toString();
				} catch (Exception ex) {
					String sError = "OAuth Status:" + httpConnection.getHeaderField("WWW-Authenticate") + "; \n";
					
					throw new FBPaletteException(activityContext,"500005", RuntimeMessageBundle.FB_TOKEN_EXCEPTION.format(sError+ ex.getMessage()));
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException ioExp) {
							String sError = "OAuth Status:" + httpConnection.getHeaderField("WWW-Authenticate")+ "; \n";
						
							// A failure to close the reader replaces any result with a 500006
							// fault carrying the WWW-Authenticate header.
							throw new FBPaletteException(activityContext,"500006", RuntimeMessageBundle.FB_PUBLISH_EXECUTING_METHOD.format(sError+ ioExp.getMessage()));
						}
					}
				}

			}

			// Reached only for non-200 replies that had no charset or whose body was read without
			// error; the fault text combines the WWW-Authenticate header with the HTTP reason
			// phrase.
			if (status != 200)
			{
				String sError = "Error running method:";
				sError += "Auth Status:"
						+ httpConnection.getHeaderField("WWW-Authenticate")
						+ ";\n";
				sError += httpConnection.getResponseMessage();
				throw new FBPaletteException(activityContext,"500006",RuntimeMessageBundle.FB_PUBLISH_EXECUTING_METHOD.format(sError));
			}


		} catch (UnknownHostException e) {
		
			throw new FBPaletteException(activityContext, "500006",RuntimeMessageBundle.FB_PUBLISH_EXECUTING_METHOD.format("A network error occurred while trying to communicate with Facebook:" + e.getMessage()));
		} catch (MalformedURLException e) {
	
			throw new FBPaletteException(activityContext, "500006",RuntimeMessageBundle.FB_PUBLISH_EXECUTING_METHOD.format(e.getMessage()));
		} catch (IOException e) {
		
			throw new FBPaletteException(activityContext, "500006", RuntimeMessageBundle.FB_PUBLISH_EXECUTING_METHOD.format(e.getMessage()));
		}  finally {
			// The connection is released on every exit path, including faults thrown inside the
			// try block.
			if (httpConnection != null)
				httpConnection.disconnect();
		}
		return resultString;
	}

	public String getResultInXML() 
	{
		return null;
	}




	
	/**
	 * Publishes a file to a Graph connection through RestFB with API version 13.0, using the
	 * access_token, source_filename and optional message entries of parameterList; returns "true"
	 * once publish returns.
	 */
	public String RestFBClientUpload(Map<String, String>  parameterList, String Id, String query, ActivityLogger activityLogger,
			 ActivityContext<?> activityContext  ) throws FileNotFoundException, FBPaletteException {
		 
		 	Version facebookApiVersion	= Version.VERSION_13_0;
			FacebookClient facebookClient = new DefaultFacebookClient(parameterList.get("access_token"), null,new ProxyWebRequestor(activityLogger), new DefaultJsonMapper(),facebookApiVersion);
			
			String fileName = parameterList.get("source_filename");	
			// Keeps only the base name. A forward slash is searched first and a backslash only if
			// there is none, so "C:\dir\a.jpg" becomes "a.jpg". The test slash_loc > 0 leaves
			// "/a.jpg" unchanged, and a missing source_filename entry fails here with
			// NullPointerException.
			int slash_loc = fileName.lastIndexOf("/");
		    if (slash_loc == -1) slash_loc = fileName.lastIndexOf("\\");
		    if (slash_loc > 0) {
		    	fileName = fileName.substring(slash_loc+1);
		    }
			
			String resultString=null;
			FileInputStream fis = null;
			
			try{
				
				// The full path is opened here, not the stripped name; a missing file raises
				// FileNotFoundException, which propagates to the caller as declared.
				fis = new FileInputStream(parameterList.get("source_filename"));
				String photoMessage = parameterList.get("message");
				if(photoMessage != null && photoMessage.length() > 0){
					try{
						// Only the path part of the query is kept: Id "123" with query
						// "/photos?x=1" publishes to "123/photos", and x=1 is dropped.
						facebookClient.publish(Id+query.split("\\?", 2)[0], FacebookType.class,
							        BinaryAttachment.with(fileName, fis), Parameter.with("message", photoMessage));
						resultString="true";
					}catch (FacebookNetworkException ex) {
						throw new FBPaletteException(activityContext,"500002", RuntimeMessageBundle.FB_CONNECTION_ERROR.format(ex.getMessage()));
					}catch (FacebookOAuthException ex) {
						throw new FBPaletteException(activityContext,"500005", RuntimeMessageBundle.FB_TOKEN_EXCEPTION.format(ex.getMessage()));
					}catch (Exception e) {
						throw new FBPaletteException(activityContext, "500006", RuntimeMessageBundle.FB_PUBLISH_EXECUTING_METHOD.format(e.getMessage()));
					}
				}
				else{
					try{
						facebookClient.publish(Id+query.split("\\?", 2)[0], FacebookType.class,
							        BinaryAttachment.with(fileName, fis));
						resultString="true";
					}catch (FacebookNetworkException ex) {
						throw new FBPaletteException(activityContext,"500002", RuntimeMessageBundle.FB_CONNECTION_ERROR.format(ex.getMessage()));
					}catch (FacebookOAuthException ex) {
						throw new FBPaletteException(activityContext,"500005", RuntimeMessageBundle.FB_TOKEN_EXCEPTION.format(ex.getMessage()));
					}catch (Exception e) {
						throw new FBPaletteException(activityContext, "500006", RuntimeMessageBundle.FB_PUBLISH_EXECUTING_METHOD.format(e.getMessage()));
					}
				}				
			}catch (FacebookJsonMappingException e) {
			}finally {
				// The file stream is closed whether or not the upload succeeds, and errors from
				// close are ignored.
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
					}
				}
			}
			
		return resultString;
			}
	 
	
}
