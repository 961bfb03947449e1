/*
 * Wraps an Apache Olingo ODataClient to fetch an OData service's metadata and to read entity sets,
 * entities, properties, raw values and media by URL. Either constructor creates the client,
 * records version 4 and installs the supplied HTTP client factory, which every later request uses.
 * Each retrieve method builds a synchronous request from the client's retrieve factory and returns
 * the response. loadMetaData fetches rootURI plus "/$metadata", stores the text, and replaces the
 * version with one derived from the edmx namespace in it, so getVersion reflects the service only
 * after a successful load.
 */
package com.tibco.bw.sharedresource.odata.design;

import com.tibco.bw.odata.client.ODataStatus;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.exception.ODataCommonException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.text.MessageFormat;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.conn.UnsupportedSchemeException;
import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.communication.ODataClientErrorException;
import org.apache.olingo.client.api.communication.request.retrieve.ODataEntityRequest;
import org.apache.olingo.client.api.communication.request.retrieve.ODataEntitySetRequest;
import org.apache.olingo.client.api.communication.request.retrieve.ODataMediaRequest;
import org.apache.olingo.client.api.communication.request.retrieve.ODataPropertyRequest;
import org.apache.olingo.client.api.communication.request.retrieve.ODataRawRequest;
import org.apache.olingo.client.api.communication.request.retrieve.ODataValueRequest;
import org.apache.olingo.client.api.communication.request.retrieve.RetrieveRequestFactory;
import org.apache.olingo.client.api.communication.response.ODataRetrieveResponse;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.client.api.domain.ClientPrimitiveValue;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.core.ODataClientFactory;
import org.apache.olingo.client.core.http.AbstractHttpClientFactory;
import org.apache.olingo.commons.api.edm.Edm;

public class ODataClientProxy implements ODataCommonConstants{
	
    /**
     * Holds VERSION4 after construction; loadMetaData overwrites it with VERSION2, VERSION4 or
     * "NO_VERSION".
     */
    private String version;
	private Edm edm;
	/**
	 * Base service address; loadMetaData appends "/$metadata" to it without adding or removing
	 * slashes.
	 */
	private String rootURI;
	
	//V2 Namespaces
    public static final String ODATA_V2_NAMESPACE_DOUBLE_QUOTES = "xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\"";
	/**
	 * These namespace constants are matched as literal substrings, so the edmx prefix, spacing and
	 * quote style must appear in the metadata exactly as written here.
	 */
	public static final String ODATA_V2_NAMESPACE_SINGLE_QUOTES = "xmlns:edmx='http://schemas.microsoft.com/ado/2007/06/edmx'";
	
	//V4 Namespaces
	public static final String ODATA_V4_NAMESPACE_DOUBLE_QUOTES = "xmlns:edmx=\"http://docs.oasis-open.org/odata/ns/edmx\"";
	public static final String ODATA_V4_NAMESPACE_SINGLE_QUOTES = "xmlns:edmx='http://docs.oasis-open.org/odata/ns/edmx'";
	
	
	public ODataClient getClient() {
		return client;
	}

	private ODataClient client = null;
	
	/**
	 * The last metadata document read by loadMetaData; it stays null until a load reads to the
	 * end.
	 */
	private String metaData;
	
	/**
	 * Replaces the thread's context class loader with this class's own loader while the Olingo
	 * client is created, so lookups made through the context loader during creation see this
	 * class's classes. The caller's loader is put back at the end.
	 */
	public ODataClientProxy(final HttpClientParam param, AbstractHttpClientFactory clientFactory) {

		ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());		
		rootURI = param.getUrl();
		try {
			client = ODataClientFactory.getClient();
			version = VERSION4;
				
		}catch(ODataClientErrorException e){
			// Builds "(code) message [status line]". For example, code "E1" and message "Bad key"
			// give "(E1) Bad key [HTTP/1.1 400 Bad Request]". A blank code drops the part in
			// parentheses, a null message falls back to the numeric status, and with no OData
			// error only the status line remains.
			String errorMessage = (e.getODataError() != null) ? ( 
								(StringUtils.isBlank(e.getODataError().getCode()) ? "" : "(" + e.getODataError().getCode() + ") ")
								+ (e.getODataError().getMessage() == null ? e.getStatusLine().getStatusCode() + "" : e.getODataError().getMessage()))
								+ " [" + e.getStatusLine().toString() + "]"
								: e.getStatusLine().toString();		
			throw new RuntimeException(errorMessage);
		}
		
		catch(java.lang.IllegalArgumentException e) {
			e.printStackTrace();
		}		
		catch(Exception e) {
			e.printStackTrace();
		}
		
		client.getConfiguration().setHttpClientFactory(clientFactory);
		System.out.println(client.getServiceVersion());
		
		 Thread.currentThread().setContextClassLoader(oldClassLoader);
		
	}

	/**
	 * Accepts only VERSION4; any other value, including null, raises ODataCommonException with a
	 * message such as "Do not support null version.".
	 */
	public ODataClientProxy(AbstractHttpClientFactory clientFactory, String version, String rootURI) throws ODataCommonException {
		super();
		this.rootURI = rootURI;
		if(VERSION4.equals(version)){			 
			 client = ODataClientFactory.getClient();
			 this.version = VERSION4;
			 client.getConfiguration().setHttpClientFactory(clientFactory);
		 }else{
			 throw new ODataCommonException("Do not support " + version + " version.");
		 }
		 
	}
	
	public Edm getCachedEdm(){
		return edm;
	}
	
	/**
	 * URI.create throws IllegalArgumentException for a malformed URL, and the request runs
	 * synchronously inside execute.
	 */
	public ODataRetrieveResponse<ClientEntitySet> retrieveEntitySet(final String url){
		final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();
		final URI uri = URI.create(url);		
		final ODataEntitySetRequest<ClientEntitySet> request = requestFacotry.getEntitySetRequest(uri);
		final ODataRetrieveResponse<ClientEntitySet> resp = request.execute();
		return resp;		
	}
	
	
	public ODataRetrieveResponse<ClientEntity> retrieveEntity(final String url){
		final URI uri = URI.create(url);
		final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();

        final ODataEntityRequest<ClientEntity> request = requestFacotry.getEntityRequest(uri);
        final ODataRetrieveResponse<ClientEntity> resp = request.execute();
		return resp;		
	}
	
	
	public ODataRetrieveResponse<ClientProperty> retrieveProperty(final String url){
		final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();

		final URI uri = URI.create(url);		
        final ODataPropertyRequest<ClientProperty> request = requestFacotry.getPropertyRequest(uri);
        final ODataRetrieveResponse<ClientProperty> resp = request.execute();
		return resp;

		
	}
	
	public ODataRetrieveResponse<ClientPrimitiveValue> value(final String url){
		final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();

		final URI uri = URI.create(url);		
        final ODataValueRequest request = requestFacotry.getValueRequest(uri);
        final ODataRetrieveResponse<ClientPrimitiveValue> resp = request.execute();
		return resp;
		
	}

	
	/**
	 * Issues the same entity request as retrieveEntity; the URL passed in decides what the service
	 * returns.
	 */
	public ODataRetrieveResponse<ClientEntity> ref(final String url){
		final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();

		final URI uri = URI.create(url);
		final ODataEntityRequest<ClientEntity> request = requestFacotry.getEntityRequest(uri);
        final ODataRetrieveResponse<ClientEntity> resp = request.execute();	
		return resp;
		
	}

	
	/**
	 * The response body is handed back as an InputStream without being read here; the caller
	 * consumes it.
	 */
	public ODataRetrieveResponse<InputStream> mediaValue(final String url){
		final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();

		final URI uri = URI.create(url);
		final ODataMediaRequest request = requestFacotry.getMediaRequest(uri);
        final ODataRetrieveResponse<InputStream> resp = request.execute();	
		return resp;		
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	
	public ODataStatus loadMetaData(final boolean useCSRFProtection,final HttpClientParam param) {
		BufferedReader in = null;
		ODataStatus status;
		try {			
			final ODataRawRequest  rawRequest = getClient().getRetrieveRequestFactory().getRawRequest(URI.create(rootURI + "/$metadata"));
			rawRequest.setAccept("application/xml");
	
			// The CSRF and credential headers are added before execute so that they travel with
			// this single request.
			if( useCSRFProtection) {
				prepareRequestForCSRFProtection(rawRequest, param);
				
			}			
			final InputStream resp = rawRequest.execute().getRawResponse();
			in = new BufferedReader(new InputStreamReader(resp, "UTF-8"));
			final StringBuffer sb = new StringBuffer();
			int len = 0;
			// Reads the body as UTF-8 in chunks of 2048 characters until read returns -1.
			final char[] buffer = new char[2048];
			// A read error is passed on, so the load ends with a cancel status.
			try {
				while ((len = in.read(buffer, 0, buffer.length)) != -1) {
					sb.append(buffer, 0, len);
				}
			}
			finally {
				// Failures on close are ignored, so a document that was fully read still produces
				// a result.
				try {
					if (in != null)
						in.close();
				} catch (final IOException e) {}
			}
			
			metaData = sb.toString();
			
			// The version is derived before the OK status is built, so a caller that sees OK can
			// rely on getVersion.
			setVersionFromMetadata(metaData);
			
			status = ODataStatus.getOKStatus();
			status.setResult(metaData);
			
		} catch (final Exception e) {
			// Any failure, including one from the request itself, becomes a cancel status that
			// carries a formatted message instead of an exception.
			status = ODataStatus.getCancelStatus();
			//extract msg from exception
			String msgDetails = StringUtils.EMPTY;
			// When the cause is an UnsupportedSchemeException, the message gains a hint about the
			// HTTP and HTTPS confidentiality checkboxes.
			if(e.getCause() instanceof UnsupportedSchemeException){
				msgDetails = e.getMessage() + "\nMake sure one of the confidentiality checkboxes is selected for HTTPS or both deselected for HTTP";
			}else{
				msgDetails = e.getMessage();
			}
			
			final String message = MessageFormat.format(Messages.MetadataDialog_errorMsg,
					msgDetails);
			status.setMessage(message);	
		}

		return status;
	}
	
	/**
	 * A null request or param makes this a no-op. Otherwise it always asks for a CSRF token and
	 * gzip/deflate encoding. Only "Basic Auth", in any letter case, adds credentials; "NTLM" and
	 * other methods add nothing.
	 */
	public void prepareRequestForCSRFProtection(final ODataRawRequest rawRequest,final HttpClientParam param) {
		if((rawRequest == null) || (param == null) ) {
			return;
		}
		//set CSRF header in raw request
		rawRequest.addCustomHeader("X-CSRF-Token", "Fetch");
		//set accept encoding in rawRequest
		rawRequest.addCustomHeader("Accept-Encoding", "gzip, deflate");	
		
		if(param.getAuthenticationMethod().equalsIgnoreCase("Basic Auth")) {
			createBasicAuthHeader(rawRequest, param);
		}else if(param.getAuthenticationMethod().equalsIgnoreCase("NTLM")) {
			
		}
			
		
	}
	/**
	 * For example, user "user" and password "pass" become "user:pass", which is encoded as "Basic
	 * dXNlcjpwYXNz". If the UTF-8 encoding fails, basicAuth stays null and no Authorization header
	 * is added.
	 */
	public void createBasicAuthHeader(final ODataRawRequest request,final HttpClientParam param) {
		
		String basicAuth = null;
		final String username = param.getUsername();
		final String password = param.getPassword();

		try {
			final String security = Base64.encodeBase64String((username+":"+password).getBytes("UTF-8"));
			basicAuth = "Basic " + security;
		} catch (final UnsupportedEncodingException e) {
			
			e.printStackTrace();
		}
		
		if(basicAuth != null){
			request.addCustomHeader("Authorization",basicAuth);
		}		

	}
	
	
	public String getMetaData() {
		return metaData;
	}
	
			
	/**
	 * Parses the metadata for version of OData Service
	 * @param metadata
	 */
	protected void setVersionFromMetadata( String metadata){
		// The result stays "NO_VERSION" for null, empty or unrecognised metadata. The V2 check
		// runs first, so a document that contains both namespaces counts as V2.
		String v = "NO_VERSION";
		if(metadata != null && !metadata.isEmpty()){
			//Look for V2 Namespace
			if(metadata.contains(ODATA_V2_NAMESPACE_SINGLE_QUOTES) || metadata.contains(ODATA_V2_NAMESPACE_DOUBLE_QUOTES)){
				v = VERSION2;				
			//Look for V4 Namespace
			}else if(metadata.contains(ODATA_V4_NAMESPACE_SINGLE_QUOTES) || metadata.contains(ODATA_V4_NAMESPACE_DOUBLE_QUOTES)){				
				v = VERSION4;				
			}
		}		
		version = v;
	}	
}
