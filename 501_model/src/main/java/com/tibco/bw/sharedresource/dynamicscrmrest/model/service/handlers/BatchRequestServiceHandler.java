/*
 * Sends one OData $batch request built by the caller. The multipart reply is turned into a map
 * from each change set's Content-ID to the key found in parentheses in that part, written into the
 * caller's map. The request carries the multipart and Prefer headers, plus a bearer token for
 * OAuth connections or Basic proxy credentials for other connections. For OAuth connections a 5xx
 * reply is retried with the same interval and count settings as the other handlers. Success bodies
 * are parsed by processMessageForSuccess and error bodies by processMessage, and both read whole
 * parts through convertStreamToString. On-premises errors embedded in a success reply come back as
 * DynamicsCRMRestException and are rethrown with its code.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.proxy.ProxySetting;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.StringUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.wink.common.internal.providers.multipart.MultiPartParser;
import org.apache.wink.common.model.multipart.InMultiPart;
import org.apache.wink.common.model.multipart.InPart;
import org.json.JSONObject;

public class BatchRequestServiceHandler{

	/**
	 * Supplies the auth type, proxy settings and request settings for every call; it is set once
	 * in the constructor.
	 */
	ConnectionConfiguration connection;
	
	public BatchRequestServiceHandler(ConnectionConfiguration connection){
		this.connection=connection;
	}
	
/**
 * entitySetName is both passed to executeBatch and filled in by processMessageForSuccess, so on
 * success the returned map is that same instance. batchBoundary must be the delimiter used inside
 * body, or the server cannot split the batch.
 */
public HashMap<String, String> executeBatchRequest(HashMap<String, String> entitySetName, StringBuilder body,String batchBoundary, String serverType, CloseableHttpClient client, OAuthObject oauth) {

	String  resource   = "$batch";	
		
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "multipart/mixed;boundary=" + batchBoundary);		
		// Asks the server to include all OData annotations in each inner response.
		headers.put("Prefer", "odata.include-annotations=\"*\"");							
			
		CloseableHttpResponse response = null;			
		boolean isOnlineConn = (connection.getAuthType().toString().equals("OAuth"));
		boolean isServerError = false;
		int retryIndex = 0;
		// Non-OAuth connections get 1 and 1, but they never reach the retry branch. With the
		// default settings an OAuth call makes up to 61 attempts, sleeping 30000 ms after each 5xx
		// on attempts 1 to 60.
		int retryInterval = ( !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.retryinterval", 30000));
		int numberOfRetries = ( !isOnlineConn ? 1 : StringUtility.parseExternalProp("com.tibco.bw.palette.dynamicscrmrest.numberofretries", 60));
		
		do {
			retryIndex ++ ;
		
		// The first attempt uses the caller's token; only repeats validate and replace it.
		if (retryIndex > 1) 
		{
			if(isOnlineConn){		
				oauth = HeadersUtility.validateAndSetOAuthTokenObj(connection, oauth);		    
			}
		}			
		
		// The headers map lives across attempts, so put replaces the Authorization value with the
		// latest token each time.
		if (connection.getAuthType().toString().equals("OAuth"))
		{
			headers.put("Authorization", "Bearer " +oauth.getAccessToken());
		}
		
		// Its return value is unused because the map passed in is changed in place.
		setProxyHeaders(headers, connection);
		isServerError = false;		
		// This is called before the try, so the finally block below handles only a response that
		// was actually returned.
		response = RestOperationsUtility.executeBatch(client, resource, headers, null, entitySetName, body , connection);		
		
		try {									
					
		
		if (response == null || response.getStatusLine() == null) 
		{
			throw new RuntimeException("Response from the Server is Empty ");
		}			
		

		int code = response.getStatusLine().getStatusCode();

		// Unlike the association lookup, any 2xx code is accepted here.
		if (code >= 200 && code < 300) 
		{
			try {	

							InMultiPart imp = new InMultiPart(new MultiPartParser(response.getEntity().getContent(),response.getEntity().getContentType().getValue().substring(26)));
							
							HashMap<String, String> map;							
							map = processMessageForSuccess(entitySetName,imp,serverType);
							return map;	
			
				}
				catch (ClientProtocolException e) {
					throw new RuntimeException(response.getStatusLine().toString() +": "+e.getMessage());
				}
				catch (IOException e) {
					throw new RuntimeException(response.getStatusLine().toString()+ ": " + e.getMessage());
				}
				catch (Exception e) {					
					// An on-premises DynamicsCRMRestException is reported as "code : message".
					// Every other failure is reported with the status line as prefix.
					if(serverType.equalsIgnoreCase("on-premises") && e instanceof DynamicsCRMRestException ){
						DynamicsCRMRestException dwsexception = (DynamicsCRMRestException)e;
						throw new RuntimeException(dwsexception.getExceptionCode() +" : " +e.getMessage());	
					}else{
					throw new RuntimeException(response.getStatusLine().toString()+ ": " + e.getMessage());
					}
				}				
		}
		else 
		{			
			if (code == 401) 
			{
				throw new RuntimeException("Invalid credentials on the connection. "
						+ "Response status from backend is : " + response.getStatusLine().toString());
			}
			else if (code == 404) 
			{	
				// A 404 reply is also parsed as multipart. Its error becomes
				// "message~Content-ID:value", and the DynamicsCRMRestException thrown with it is
				// caught by the generic handler below and rewrapped with the status line.
				try {
					
					InMultiPart imp = new InMultiPart(new MultiPartParser(response.getEntity().getContent(),response.getEntity().getContentType().getValue().substring(26)));
					
					JSONObject jsonResponse = new JSONObject(processMessage(imp));
					
					JSONObject error =jsonResponse.getJSONObject("error");
					String errorMsg = "";String value = "";
					if( error!=null){						
						value = error.optString("Content-ID");		
						errorMsg= error.optString("message","") + "~" + "Content-ID:" + value;
					}
					throw new DynamicsCRMRestException(response.getStatusLine().toString(), errorMsg);
					}
					catch (ClientProtocolException e) {
						throw new RuntimeException(response.getStatusLine().toString() +" : "+e.getMessage());
					}
					catch (IOException e) {
						throw new RuntimeException(response.getStatusLine().toString()+ " : " + e.getMessage());
					}
					catch (Exception e) {
						throw new RuntimeException(response.getStatusLine().toString()+ " : " + e.getMessage());
				}												
			}
			else if ( (code < 500 || code >= 600 || (!isOnlineConn))){		
				
					String sline = "Bad Request format. ";
					JSONObject jsonResponse = null;
					String errorMsg = "";
					try {
									InMultiPart imp = new InMultiPart(new MultiPartParser(response.getEntity().getContent(),response.getEntity().getContentType().getValue().substring(26)));
									
									jsonResponse = new JSONObject(processMessage(imp));																		
						
									JSONObject error =jsonResponse.getJSONObject("error");
									String value = "";
									if(error!=null){
										value = error.optString("Content-ID");	
										errorMsg= error.optString("message","") +"~" + "Content-ID:" + value;
									}
									
						}catch (Exception e) {
								throw new RuntimeException(sline +"Response status from backend is : " +response.getStatusLine().toString());
						}
					throw new RuntimeException(response.getStatusLine().toString() +": " +errorMsg);
			}
			else
			{//Retry logic
				// Marks the attempt for repeat. The check below throws once the retry count is
				// used up, adding the parsed error when the reply has a content type.
				isServerError = true;		
				
				if(retryIndex > numberOfRetries){		
					if (response.getEntity() != null && response.getEntity().getContentType() != null && response.getEntity().getContentType().getValue()!= null){	
							
							String sline = "Bad Request format. ";
							JSONObject jsonResponse = null;
							String errorMsg = "";
							try {
											InMultiPart imp = new InMultiPart(new MultiPartParser(response.getEntity().getContent(),response.getEntity().getContentType().getValue().substring(26)));
											
											jsonResponse = new JSONObject(processMessage(imp));																		
								
											JSONObject error =jsonResponse.getJSONObject("error");
											String value = "";
											if(error!=null){
											value = error.optString("Content-ID");	
											errorMsg= error.optString("message","") +"~" + "Content-ID:" + value;
											}
											
								}catch (Exception e) {
										throw new RuntimeException(sline +"Response status from backend is : " +response.getStatusLine().toString());
								}								
									String retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server error message is: ";	
									throw new RuntimeException( retryMessage + response.getStatusLine().toString() + ": " +errorMsg);																						
							}else{
								String retryMessage = "Retry Attempts are exhausted to connect DCRM server and the server status message is: ";
								throw new RuntimeException( retryMessage + response.getStatusLine().toString());
							}
				}
				
				try {
					// The response of the failed attempt is closed by the finally block after this
					// pause, and then the loop repeats.
					Thread.sleep(retryInterval);
				}
				catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new RuntimeException("Interrupted while waiting to retry the request to DCRM server", e);
				}	
			}
		}
		}
		finally{
			// Runs on every path, including the success return, so each response is drained and
			// closed before the next attempt or before the method leaves.
			if (null != response)
				try {
					EntityUtils.consume(response.getEntity());
					response.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
		}	
		
		} while((retryIndex <= numberOfRetries) && isServerError); //Keep retrying while the server returns 5xx errors and retries remain
		
		return (new HashMap<String, String>());		
	}	

	/**
	 * JSON parts only replace jsonString and the loop goes on. The first part of any other type
	 * ends the method: it is rebuilt as JSON with its Content-ID added. If no such part exists,
	 * the method returns the last JSON part's text, or "" when there are no parts.
	 */
	public String processMessage( InMultiPart inMultiPart) throws Exception {
		InPart part;       
		String jsonString = "";
        while (inMultiPart.hasNext()) { 
        	part = inMultiPart.next();           	           
             if (part.getContentType().startsWith("application/json")) {
            	 	jsonString = convertStreamToString(part.getInputStream());
            		continue;          			
        }
        // The first non-JSON part holds the error body; rebuild it as JSON including its Content-ID
        jsonString = convertStreamToString(part.getInputStream());
        
        // The Content-ID is the token "Content-ID:" joined to the next whitespace-separated word.
        // For example, "Content-ID: 3" gives "Content-ID:3".
        String[] words = jsonString.split("\\s");
		
		List<String> wordList = Arrays.asList(words);

		int i = wordList.indexOf("Content-ID:");
		
		String contentId=wordList.get(i)+wordList.get(i+1);
		
		if(jsonString.contains("{")  && jsonString.contains("}")){
			// This keeps everything from the first "{" and cuts the last "}" together with the
			// character before it. For example, {"error":{"message":"m"}} becomes
			// {"error":{"message":"m" and then, with the Content-ID added,
			// {"error":{"message":"m",Content-ID:3}}, which callers read back with
			// optString("Content-ID").
			jsonString= "{" + jsonString.substring((jsonString.indexOf("{")+1), jsonString.lastIndexOf("}")-1);
		} 
        jsonString= jsonString + ","+contentId +"}}";		
        return jsonString;
		}			
        return jsonString;
    }

	String convertStreamToString(InputStream is) {
		// The "\A" delimiter makes the whole stream one token, so the full part text is returned;
		// an empty stream gives "".
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	} 
	
	/**
	 * Each multipart/mixed part is a change set response. Its inner responses are mapped by
	 * Content-ID into entitySetName, which is then returned. For on-premises servers, only the
	 * first change set is checked for an embedded error, and a match is thrown as
	 * DynamicsCRMRestException.
	 */
	public HashMap<String, String> processMessageForSuccess(HashMap<String, String> entitySetName, InMultiPart inMultiPart, String serverType) throws DynamicsCRMRestException {
		InPart part;        
		String jsonString = "";
		boolean isErrorChecked=false;
        while (inMultiPart.hasNext()) { 
        	part = inMultiPart.next();
        	
        	  if (part.getContentType().startsWith("multipart/mixed")) {

  					jsonString = convertStreamToString(part.getInputStream());
  					String[] words = jsonString.split("\\s");
  					
  					List<String> wordList = Arrays.asList(words);

  					int i = wordList.indexOf("Content-ID:");
  					
  					String contentId=wordList.get(i)+wordList.get(i+1);
					
					// isErrorChecked limits the embedded-error check to the first change set part.
					if (serverType.equalsIgnoreCase("on-premises") && !isErrorChecked) {
						
						if(jsonString!=null && jsonString.contains("error") && jsonString.contains("message") && jsonString.contains("innererror") 
								&& jsonString.contains("{")  && jsonString.contains("}")){
							// Keeps everything from the first "{" and cuts the last "}" together
							// with the three characters before it. The Content-ID is then added as
							// in processMessage.
							String errorJsonString = "{" + jsonString.substring((jsonString.indexOf("{")+1), (jsonString.lastIndexOf("}")-3));
							errorJsonString= errorJsonString + ","+contentId +"}}";
							JSONObject jsonResponse = new JSONObject(errorJsonString);							
							JSONObject error =jsonResponse.getJSONObject("error");
							String errorMsg = "";String value = "";
							if(error!=null){
								value = error.optString("Content-ID");	
								errorMsg= error.optString("message","") +"~" + "Content-ID" +" :" + value;
							}									
							String status = "";
							// The status is the text from "HTTP/" up to "OData-Version", trimmed
							// before "Content-Type" when that header sits between them. This
							// gives, for example, "HTTP/1.1 400 Bad Request".
							if(jsonString.contains("HTTP/") && jsonString.contains("OData-Version")){
								status = jsonString.substring(jsonString.indexOf("HTTP/"),jsonString.indexOf("OData-Version")) ;
								if(status.contains("Content-Type") ){
								status = status.substring(0, status.indexOf("Content-Type")).trim();
								}
							}							
							throw new DynamicsCRMRestException(status, errorMsg); 
						}						 
						isErrorChecked=true;
					}
					// Each piece after the split is one inner response. A piece without "(" after
					// its first character is skipped.
					String[] parts=jsonString.split("--changesetresponse_");
					
					String substring="Content-ID: ";
					String subHttpString="HTTP/";
					
					for (String innerpart:parts) {
						// The key is the trimmed text between "Content-ID: " and "HTTP/", and the
						// value is the text inside the first parentheses. For example,
						// "Content-ID: 1 ... HTTP/1.1 204 ... accounts(abc)" maps "1" to "abc".
						if(!innerpart.isEmpty() && innerpart.indexOf("(")>0)
						entitySetName.put(innerpart.substring((innerpart.indexOf(substring)+substring.length()),innerpart.indexOf(subHttpString)).trim(), innerpart.substring((innerpart.indexOf("(")+1), innerpart.indexOf(")")));	
        	  }
            
             }  
	}
			
        return entitySetName;
    }

	
	
/**
 * Changes headers in place and returns the same map. For non-OAuth connections that have a
 * non-empty proxy user name and password, it adds Proxy-Authorization as "Basic " plus Base64 of
 * "user:password". The bytes are encoded in the platform's default charset.
 */
private Map<String, String> setProxyHeaders(Map<String, String> headers,
		 ConnectionConfiguration connection) {
	if (!connection.getAuthType().toString().equals("OAuth")) {
		String proxyUserName = null;
			String proxyPwd = null;			
			ProxySetting proxySetting = connection.getProxySetting();
			if(proxySetting != null) {
				proxyUserName = proxySetting.getUsername();			
				proxyPwd = proxySetting.getPassword();
				if (proxyUserName != null && !proxyUserName.isEmpty()
						&& proxyPwd != null && !proxyPwd.isEmpty()) {
					String str = proxyUserName + ":" + proxyPwd;
					String str1 = new String(str);
					String encoded = new String(Base64.encodeBase64(str1.getBytes()));
					headers.put("Proxy-Authorization", "Basic "
					+ encoded);
				}				
			}
	}
	return headers;		
}
}
