/*
 * Static helpers that build Apache HttpClient GET, POST, PATCH, PUT, DELETE and batch POST
 * requests, attach every entry of the caller's header map, and execute them. Most methods join the
 * connection's service root URL and a resource path; executeGet also accepts a full URI or an
 * explicit endpoint. Each method then checks the auth type: Kerberos requests go through
 * executeKerberos, which logs in through JAAS and sends the call as the logged-in Subject, and all
 * other types call httpClient.execute directly. Checked URI and I/O exceptions are rethrown as
 * RuntimeException, and responses are returned unread and unclosed.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.kerberos.KerberosCallBackHandler;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.kerberos.KerberosUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.helper.AuthenticationType;

import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;

public class RestOperationsUtility {
	
	/**
	 * The URL is a plain concatenation of the endpoint and queryString, so queryString must bring
	 * its own separator and any encoding it needs; a null or blank endpoint falls back to the
	 * service root URL.
	 */
	public static CloseableHttpResponse executeGet(ConnectionConfiguration connection, CloseableHttpClient httpClient, String queryString, 
			Map<String,String> headers , String endpointWithPath){
			
		if (endpointWithPath == null || endpointWithPath.trim().length() == 0) {
			endpointWithPath = connection.getServiceRootURL();
		}//end if; otherwise use the endpoint provided by the calling service client
		
		CloseableHttpResponse response = null;		
		URL url = null;
		HttpGet httpget = null;
		try {
			// java.net.URL rejects a malformed address here, before any login or network call, and
			// the error reaches the caller as an unchecked exception.
			url = new URL(endpointWithPath + queryString);
			httpget =  new HttpGet(url.toString());
			
			for (Map.Entry<String,String> entry : headers.entrySet()) {
				httpget .addHeader(entry.getKey(), entry.getValue() );
			}
			
		} catch (MalformedURLException e1) {			
			throw new RuntimeException(e1);
		} 
				
		// Kerberos connections log in first and send the request as the resulting subject; every
		// other auth type uses the client directly.
		if(connection.getAuthType().equals(AuthenticationType.Kerberos) ) {
			response = executeKerberos(connection,httpClient, httpget);
		}else{
			try {
				response = httpClient.execute(httpget);
			}catch (UnknownHostException ex) {
				// For unknown hosts only the message is kept and the original exception is not
				// attached as a cause; any other failure is wrapped whole.
				throw new RuntimeException("Unknown Host: " + ex.getMessage());
			  } 
			  catch (Exception ex) {
				throw new RuntimeException(ex);
			  }
		}
		
		return response;
	}
	
	
	/**
	 * A new JAAS login runs for each request, so every Kerberos call includes a login; the request
	 * is then sent inside Subject.doAs with the logged-in subject.
	 */
	protected static CloseableHttpResponse executeKerberos(ConnectionConfiguration connection,CloseableHttpClient httpClient, HttpUriRequest httpRequest) {
		
		String username = connection.getUsername();
		LoginContext loginContext = null;
		String krb5LoginName = connection.getKerberosLoginConfigName();
		// A login configuration name set on the connection takes priority; otherwise the name is
		// read from the login module file, and any failure to read it is rethrown unchecked.
		if(krb5LoginName == null) {
			try {
				krb5LoginName = KerberosUtil.getLoginModuleConfName(connection.getLoginModuleFilePath());
			} catch (DynamicsCRMRestException e) {
				throw new RuntimeException(e);
			}
		}
		
	    try{
	    	// The callback handler passes the connection's username and password to the login
	    	// module; the configuration name is trimmed so that surrounding whitespace does not
	    	// break the lookup.
	    	loginContext = new LoginContext(krb5LoginName.trim(), new KerberosCallBackHandler(username , connection.getPassword()));
		    loginContext.login();
		     
		    } catch (LoginException e) {
		      // Login and security failures keep only the root cause message, not the exception
		      // chain.
		      throw new RuntimeException(ExceptionUtils.getRootCauseMessage(e));
		    } catch (SecurityException e) {
		      throw new RuntimeException(ExceptionUtils.getRootCauseMessage(e));
		    }
		   
		    // run the request as the authenticated Kerberos subject
		    PrivilegedAction sendAction = new PrivilegedAction () {
		        @Override
		        public Object run() {
		          CloseableHttpResponse response = null;
		          try {
		            response = httpClient.execute(httpRequest) ;
		          }catch (IOException e) {
					throw new RuntimeException(ExceptionUtils.getRootCauseMessage(e));
		          }
		          return response;
		        }
		    };
			    // doAs returns whatever run returned, and the cast turns that back into a
			    // response; an IOException inside run arrives as a RuntimeException that carries
			    // its root cause message.
			    return (CloseableHttpResponse) Subject.doAs(loginContext.getSubject(), sendAction);
	}


	/**
	 * Uses the given URI unchanged, with no service root prefix and no query encoding, and chooses
	 * Kerberos or direct execution the same way as the other methods.
	 */
	public static CloseableHttpResponse executeGet(CloseableHttpClient httpClient, URI url, Map<String,String> headers, 
			ConnectionConfiguration connection) {
		
		HttpGet httpget = null;
		CloseableHttpResponse response = null;
		
		httpget = new HttpGet(url.toString());
		for (Map.Entry<String,String> entry : headers.entrySet()) {
			httpget.addHeader(entry.getKey(), entry.getValue());
		}
			
		if(connection.getAuthType().equals(AuthenticationType.Kerberos) ) {
			response = executeKerberos(connection,httpClient, httpget);
		}else{
			try {
				response = httpClient.execute(httpget);
			}catch (UnknownHostException ex) {
				throw new RuntimeException("Unknown Host: " + ex.getMessage());
			  } 
			  catch (Exception ex) {
				throw new RuntimeException(ex);
			  }
	    }//end if...else	
		
		return response;
		
	}//executeGet


	public static CloseableHttpResponse executeGet(CloseableHttpClient httpClient, 
			Map<String, String> headers, String resource, String odataQuery ,
			ConnectionConfiguration connection) {
		
		
		HttpGet httpGet = null;
		URI simpleURI = null;
		try {
			// The resource is appended straight after the service root URL, so any slash between
			// them must come from one of the two values.
			simpleURI = new URI(connection.getServiceRootURL() + resource);
		} catch (URISyntaxException e1) {			
			throw new RuntimeException(e1);
		}
		URIBuilder builder = new URIBuilder();
		//Encode the filter OData query
		builder.setScheme(simpleURI.getScheme())
		.setHost(simpleURI.getHost())
		.setPort(simpleURI.getPort())
		.setPath(simpleURI.getPath())
		.setParameter("$filter", odataQuery);		
		
		URI uri = null;
		try {
			uri = builder.build();
		} catch (URISyntaxException e1) {
			// show warning if encode operation does not work
			e1.printStackTrace();
		}	
		
		httpGet = new HttpGet(uri);
				
								
		CloseableHttpResponse response = null;
		HttpResponse rawResponse = null;
			
		for (Map.Entry<String,String> entry : headers.entrySet()) {
			httpGet.addHeader(entry.getKey(), entry.getValue());
		}
	
		//check the auth type
		if(connection.getAuthType().equals(AuthenticationType.Kerberos) ) {
			response = executeKerberos(connection,httpClient, httpGet);		
		}else{
	
			try {
				response = httpClient.execute(httpGet);
			} catch (ClientProtocolException e) {
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}			
		}
		
		return response;
	}//executeGet


	/**
	 * Sends jsonRequestBody to the service root plus resource; a $select parameter is added only
	 * when odataQuery has non-blank text, otherwise the URI is the plain joined string.
	 */
	public static CloseableHttpResponse executePost(CloseableHttpClient httpClient, String jsonRequestBody,
			String resource, Map<String, String> headers, String odataQuery, ConnectionConfiguration connection) {
		
		
		URI uri = null;				
		HttpResponse rawResponse = null;
		CloseableHttpResponse response = null;
		HttpPost httpPost = null;
		
		try {
			
			if( odataQuery != null && odataQuery.trim().length()>0) {
			
				URI simpleURI = new URI(connection.getServiceRootURL() + resource);
				URIBuilder builder = new URIBuilder();
				//Encode the select OData query
				builder.setScheme(simpleURI.getScheme())
				.setHost(simpleURI.getHost())
				.setPort(simpleURI.getPort())
				.setPath(simpleURI.getPath())
				.setParameter("$select", odataQuery);		
				
							
				uri = builder.build();
			
			} else {
				uri = new URI ( connection.getServiceRootURL() + resource);
			}
			
			httpPost = new HttpPost(uri);
			
			// ContentType.APPLICATION_JSON marks the body as application/json and encodes it as
			// UTF-8.
			StringEntity requestEntity = new StringEntity(
					jsonRequestBody, 
					ContentType.APPLICATION_JSON);
			
			httpPost.setEntity(requestEntity);	
			
			for (Map.Entry<String,String> entry : headers.entrySet()) {
				httpPost.addHeader(entry.getKey(), entry.getValue());			
			}
			
			
		}catch (URISyntaxException e) {			
			throw new RuntimeException(e);
		}
		
		//check the auth type
		if(connection.getAuthType().equals(AuthenticationType.Kerberos) ) {
			response = executeKerberos(connection,httpClient, httpPost);		
		}else{
	
			try {
				response = httpClient.execute(httpPost);
			}catch (ClientProtocolException e) {					
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			
		}
	
		return response;
	}


	/**
	 * DELETE sends no body and no query; a URI syntax error is rethrown unchecked before any login
	 * or network call happens.
	 */
	public static CloseableHttpResponse executeDelete(CloseableHttpClient httpClient, String resource,
			Map<String, String> headers, ConnectionConfiguration connection) {
		
		
		CloseableHttpResponse response = null;
		URI url = null;
		HttpResponse rawResponse = null;
		HttpDelete httpDelete = null;
		
		try {
			url = new URI(connection.getServiceRootURL() + resource);
			
			httpDelete = new HttpDelete(url);
			
			for (Map.Entry<String,String> entry : headers.entrySet()) {
				httpDelete.addHeader( entry.getKey(), entry.getValue() );
			}
	
		} catch (URISyntaxException e) {
			throw new RuntimeException(e);
		}
		
		//check the auth type
		if(connection.getAuthType().equals(AuthenticationType.Kerberos) ) {
			response = executeKerberos(connection,httpClient, httpDelete);	
		}else{
	
			try {
				response = httpClient.execute(httpDelete);
			}catch (ClientProtocolException e) {					
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}		
		}
		
		return response;
	}


	/**
	 * Follows the same URI rule as executePost, adding $select only when odataQuery is non-blank,
	 * and sends the body as UTF-8 JSON in a PATCH.
	 */
	public static CloseableHttpResponse executePatch(
			CloseableHttpClient httpClient,
			String resource, String jsonRequestBody, Map<String, String> headers, String odataQuery, 
			ConnectionConfiguration connection) {
			CloseableHttpResponse response;
			URI uri = null;				
			HttpResponse rawResponse = null;
			HttpPatch httpPatch = null;
			try {
				
				if( odataQuery != null && odataQuery.trim().length()>0) {
					
					URI simpleURI = new URI(connection.getServiceRootURL() + resource);
					URIBuilder builder = new URIBuilder();
					//Encode the select OData query
					builder.setScheme(simpleURI.getScheme())
					.setHost(simpleURI.getHost())
					.setPort(simpleURI.getPort())
					.setPath(simpleURI.getPath())
					.setParameter("$select", odataQuery);		
					
								
					uri = builder.build();
				
				} else {
					uri = new URI ( connection.getServiceRootURL() + resource);
				}
				
				httpPatch = new HttpPatch(uri);
				
				StringEntity requestEntity = new StringEntity(
						jsonRequestBody, 
						ContentType.APPLICATION_JSON);
				
				httpPatch.setEntity(requestEntity);	
				
				for (Map.Entry<String,String> entry : headers.entrySet()) {
					httpPatch.addHeader(entry.getKey(), entry.getValue());			
				}
				
			} catch (URISyntaxException e) {
				throw new RuntimeException(e);
			}
			
			//check the auth type
			if(connection.getAuthType().equals(AuthenticationType.Kerberos) ) {
				response = executeKerberos(connection,httpClient, httpPatch);		
			}else{
		
				try {
					response = httpClient.execute(httpPatch);			
				}catch (ClientProtocolException e) {					
					throw new RuntimeException(e);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				
			}
	
			return response;
	}


	/**
	 * PUT always targets the service root plus resource with no OData parameter, and the body is
	 * sent as UTF-8 JSON.
	 */
	public static CloseableHttpResponse executePut(
			CloseableHttpClient httpClient, 
			String resource,
			String jsonRequestBody,
			Map<String, String> headers,
			ConnectionConfiguration connection) {
		
		CloseableHttpResponse response;
		URI uri = null;				
		HttpResponse rawResponse = null;
		HttpPut httpPut = null;
		
		try {
				
			uri = new URI ( connection.getServiceRootURL() + resource);				
			httpPut = new HttpPut(uri);
			
			StringEntity requestEntity = new StringEntity(
					jsonRequestBody, 
					ContentType.APPLICATION_JSON);
			
			httpPut.setEntity(requestEntity);	
			
			for (Map.Entry<String,String> entry : headers.entrySet()) {
				httpPut.addHeader(entry.getKey(), entry.getValue());			
			}
			
		}catch (URISyntaxException e) {			
			throw new RuntimeException(e);
		}
		
		//check the auth type
		if(connection.getAuthType().equals(AuthenticationType.Kerberos) ) {
			response = executeKerberos(connection,httpClient, httpPut);		
		}else{
	
			try {
				response = httpClient.execute(httpPut);
			}catch (ClientProtocolException e) {					
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			
		}

		return response;
	}

	/**
	 * Sends a whole batch as one POST: the caller's builder holds the batch body with <URL>
	 * placeholders, which are filled with the normalized endpoint before sending.
	 */
	public static CloseableHttpResponse executeBatch(CloseableHttpClient httpClient, String queryString,
			Map<String, String> headers, String endpointWithPath, HashMap<String, String> entityids, StringBuilder builder,
			ConnectionConfiguration connection) {
		
		if (endpointWithPath == null || endpointWithPath.trim().length() == 0) {
			endpointWithPath = connection.getServiceRootURL();
		}//end if; otherwise use the endpoint provided by the calling service client

		if (endpointWithPath != null && !endpointWithPath.isEmpty()) {
			endpointWithPath = endpointWithPath.trim();
			if (!endpointWithPath.endsWith("/")) {
				endpointWithPath = endpointWithPath + "/";
			}
		} // endpoint now ends with a slash

		// fill the endpoint into the batch body placeholders
		String reqbody = builder.toString();
		// String.replace replaces every <URL> in the body, not just the first.
		reqbody = reqbody.replace("<URL>", endpointWithPath);

		
		StringWriter outputWriter = new StringWriter();
		outputWriter.write(reqbody);
		CloseableHttpResponse response = null;		
		URL url = null;
		HttpPost httppost = null;
		try {
			url = new URL(endpointWithPath + queryString);
			httppost =  new HttpPost(url.toString());
			
			for (Map.Entry<String,String> entry : headers.entrySet()) {
				httppost.addHeader(entry.getKey(), entry.getValue() );
			}
			
			// The batch text is encoded as UTF-8, but this constructor does not mark it as JSON
			// the way the single-entity methods do.
			StringEntity userEntity = new StringEntity(outputWriter.getBuffer().toString(), "UTF-8");
	        httppost.setEntity(userEntity);
			
		} catch (MalformedURLException e1) {			
			throw new RuntimeException(e1);
		} 
				
		if(connection.getAuthType().equals(AuthenticationType.Kerberos) ) {
			response = executeKerberos(connection,httpClient, httppost);
		}else{
			try {
				response = httpClient.execute(httppost);
			}catch (UnknownHostException ex) {
				throw new RuntimeException("Unknown Host: " + ex.getMessage());
			  } 
			  catch (Exception ex) {
				throw new RuntimeException(ex);
			  }
		}
		
		return response;


	}


}
