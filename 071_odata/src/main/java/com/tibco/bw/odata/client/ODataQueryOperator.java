/*
 * Runs OData read requests through an Apache Olingo client for one QueryInput. Each retrieve
 * method builds a request for a URL string, copies the input's custom headers onto it, executes
 * it, and records that response's headers before returning the response. The first constructor
 * also loads the service's Edm and sets version; the second takes its client from
 * ODataConfiguredClientFactory for the input's version. loadMetaData fetches $metadata as raw XML
 * and caches it for getMetaData. httpResponseHeaders is shared by all calls and holds only the
 * most recent response's headers.
 */
package com.tibco.bw.odata.client;

import com.tibco.bw.odata.client.factory.ODataConfiguredClientFactory;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.exception.ODataCommonException;
import com.tibco.bw.odata.logging.LogUtil;
import com.tibco.bw.odata.query.QueryInput;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.olingo.client.api.EdmEnabledODataClient;
import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.api.communication.request.ODataRequest;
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
import org.apache.olingo.commons.api.format.ContentType;

/**
 * 
 * @Description A Class to issue http request
 */
public class ODataQueryOperator implements ODataCommonConstants {

    /**
     * Only the first constructor sets this, to VERSION4, and only after its Edm load has not
     * thrown; under the second constructor it stays null.
     */
    private String version;

    /**
     * Comes from the Edm-enabled client; it stays null under the second constructor or when that
     * client setup throws.
     */
    private Edm edm;

    private String rootURI;

    private ODataClient client = null;

    /**
     * Null until loadMetaData runs; after that, the whole $metadata body as text.
     */
    private String metaData;
    
    private QueryInput input;
    
    /**
     * Created on the first response and refilled on each later one by setResponseHeaders.
     */
    private Map<String, Collection<String>> httpResponseHeaders;

    /**
     * Olingo clients are created while the thread's context class loader is this class's loader,
     * and the caller's loader is restored afterwards. The plain client and the Edm-enabled client
     * for rootURL both get clientFactory, so the Edm load and later requests use the same HTTP
     * clients. An IllegalArgumentException is swallowed and leaves edm and version unset; other
     * exceptions are printed.
     */
    @SuppressWarnings("deprecation")
    public ODataQueryOperator(final String rootURL, final AbstractHttpClientFactory clientFactory,
            final QueryInput input) {
        this.input = input;
        final ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        this.rootURI = rootURL;

        try {
            this.client = ODataClientFactory.getClient();
            
            final EdmEnabledODataClient edmCli = ODataClientFactory.getEdmEnabledClient(this.rootURI);
            edmCli.getConfiguration().setHttpClientFactory(clientFactory);
                        
            this.edm = edmCli.getCachedEdm();
            this.version = VERSION4;
        } catch (final IllegalArgumentException ilegE) {
        } catch (final Exception e) {
            e.printStackTrace();
        }
        this.client.getConfiguration().setHttpClientFactory(clientFactory);
        Thread.currentThread().setContextClassLoader(oldClassLoader);
    }

    /**
     * rootURI comes from the input's service root, which ODataInput passes through
     * Utils.refineRootURL; loadMetaData later appends "/$metadata" to it.
     */
    public ODataQueryOperator(final AbstractHttpClientFactory clientFactory, final QueryInput input) throws ODataCommonException {
    	this.input = input;
    	this.rootURI = input.getServiceRoot();
        this.client = ODataConfiguredClientFactory.createClient(input.getVersion(), clientFactory);
    }

    /**
     * Copies every input header onto the request. At debug level, the names of all request headers
     * are logged as "[name] " entries, without their values.
     */
    private void addHeaders(final ODataRequest request) {
        // A null or empty header map adds nothing, but the debug log below still runs and lists
        // the headers the request already carries.
        if ((this.input.getHttpHeaders() != null) && (this.input.getHttpHeaders().size() > 0)) {
            final Iterator<String> headerKeyIter = this.input.getHttpHeaders().keySet().iterator();
            while (headerKeyIter.hasNext()) {
                final String key = headerKeyIter.next();
                request.addCustomHeader(key, this.input.getHttpHeaders().get(key));
            }
        }
        
        //Check whether logging is enabled for debug. If yes log the headers present in request.
        if (LogUtil.isDebugEnabled()) {
        	String headers = "";
            for (final String s : request.getHeaderNames()) {
            	headers = headers+ "[" + s + "] ";
            }
            LogUtil.getLogger().log("2000008", headers);
            
        }
    }

    public Edm getCachedEdm() {
        return this.edm;
    }

    public ODataClient getClient() {
        return this.client;
    }

    public ODataRetrieveResponse<ClientEntitySet> retrieveEntitySet(final String url) {
        
    	// URI.create throws IllegalArgumentException for a url that is not a valid URI; the string
    	// is not encoded here, so callers pass an already-encoded URL.
    	final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();
        final URI uri = URI.create(url);
        final ODataEntitySetRequest<ClientEntitySet> request = requestFacotry.getEntitySetRequest(uri);
        addHeaders(request);
        final ODataRetrieveResponse<ClientEntitySet> resp = request.execute();
        setResponseHeaders(resp);
        return resp;
    }

    public ODataRetrieveResponse<ClientEntity> retrieveEntity(final String url) {
        final URI uri = URI.create(url);
        final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();
        final ODataEntityRequest<ClientEntity> request = requestFacotry.getEntityRequest(uri);
        addHeaders(request);
        final ODataRetrieveResponse<ClientEntity> resp = request.execute();
        setResponseHeaders(resp);
        return resp;
    }

    public ODataRetrieveResponse<ClientProperty> retrieveProperty(final String url) {
        final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();
        final URI uri = URI.create(url);
        final ODataPropertyRequest<ClientProperty> request = requestFacotry.getPropertyRequest(uri);
        addHeaders(request);
        final ODataRetrieveResponse<ClientProperty> resp = request.execute();
        setResponseHeaders(resp);
        return resp;
    }

    public ODataRetrieveResponse<ClientProperty> retrieveStreamProperty(final String url) {
        final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();
        final URI uri = URI.create(url);
        final ODataPropertyRequest<ClientProperty> request = requestFacotry.getPropertyRequest(uri);
        // Accept and Content-Type are both set to application/octet-stream, asking for raw bytes;
        // this happens before addHeaders copies the input headers onto the request.
        if (StringUtils.isEmpty(request.getAccept())
                || !request.getAccept().equals(ContentType.APPLICATION_OCTET_STREAM.toContentTypeString())) {
            request.setAccept(ContentType.APPLICATION_OCTET_STREAM.toContentTypeString());
        }
        if (StringUtils.isEmpty(request.getContentType())
                || !request.getContentType().equals(ContentType.APPLICATION_OCTET_STREAM.toContentTypeString())) {
            request.setContentType(ContentType.APPLICATION_OCTET_STREAM.toContentTypeString());
        }
        addHeaders(request);
        final ODataRetrieveResponse<ClientProperty> resp = request.execute();
        setResponseHeaders(resp);
        return resp;
    }

    public ODataRetrieveResponse<ClientPrimitiveValue> value(final String url) {
        final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();
        final URI uri = URI.create(url);
        final ODataValueRequest request = requestFacotry.getValueRequest(uri);
        addHeaders(request);
        final ODataRetrieveResponse<ClientPrimitiveValue> resp = request.execute();
        setResponseHeaders(resp);
        return resp;
    }

    /**
     * Builds the same entity request as retrieveEntity, with the same header copying and response
     * header capture.
     */
    public ODataRetrieveResponse<ClientEntity> ref(final String url) {
        final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();
        final URI uri = URI.create(url);
        final ODataEntityRequest<ClientEntity> request = requestFacotry.getEntityRequest(uri);
        addHeaders(request);
        final ODataRetrieveResponse<ClientEntity> resp = request.execute();
        setResponseHeaders(resp);
        return resp;
    }

    /**
     * The InputStream is returned as is; this method neither reads nor closes it.
     */
    public ODataRetrieveResponse<InputStream> mediaValue(final String url) {
        final RetrieveRequestFactory requestFacotry = getClient().getRetrieveRequestFactory();
        final URI uri = URI.create(url);
        final ODataMediaRequest request = requestFacotry.getMediaRequest(uri);
        addHeaders(request);
        final ODataRetrieveResponse<InputStream> resp = request.execute();
        setResponseHeaders(resp);
        return resp;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Only Accept is set to application/xml here. Unlike the retrieve methods, input headers are
     * not added, and response headers are not recorded.
     */
    public String loadMetaData() {
        final ODataRawRequest rawRequest = getClient().getRetrieveRequestFactory().getRawRequest(URI.create(this.rootURI + "/$metadata"));
        rawRequest.setAccept("application/xml");
        final InputStream resp = rawRequest.execute().getRawResponse();
        // InputStreamReader without a charset decodes with the platform default charset.
        final BufferedReader in = new BufferedReader(new InputStreamReader(resp));
        final StringBuffer sb = new StringBuffer();
        final char[] buffer = new char[2048];
        int len = 0;
        try {
            // Reads in 2048-char chunks. After an IOException, nothing is stored and an
            // IllegalStateException is thrown.
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                sb.append(buffer, 0, len);
            }
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
            }
        }
        // Cached so that getMetaData can return it without another request.
        this.metaData = sb.toString();
        return this.metaData;
    }

    public String getMetaData() {
        return this.metaData;
    }
 
    /**
     * Clearing first drops any names the previous response had but this one lacks. Each value
     * collection is stored as the response returns it.
     */
    private void setResponseHeaders(final ODataRetrieveResponse<?> response) {
    	if(this.httpResponseHeaders == null)
    	{
    		httpResponseHeaders = new HashMap<String, Collection<String>>();
    	}
    	this.httpResponseHeaders.clear();
    	Collection<String> headerNames = response.getHeaderNames();
        for(final String name : headerNames)
        {
        	Collection<String> headerValue = response.getHeader(name);
        	this.httpResponseHeaders.put(name, headerValue);
        }
    }
    
    /**
     * Null until the first retrieve call; after that, the headers of the latest response.
     */
    public Map<String,Collection<String>> getResponseHeaders(){
    	return this.httpResponseHeaders;
    }
}
