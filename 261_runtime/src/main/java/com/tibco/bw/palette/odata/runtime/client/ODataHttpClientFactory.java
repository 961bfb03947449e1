/*
 * Holds one Apache HttpClient, built once at construction by ODataHttpUtils.createHttpClient from
 * the connection resource and the inherited USER_AGENT; any failure there makes the constructor
 * throw ODataException.
 */
package com.tibco.bw.palette.odata.runtime.client;

import com.tibco.bw.odata.client.WrapperHttpClientFactory;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import org.apache.http.client.HttpClient;
import org.apache.olingo.commons.api.ex.ODataException;

public class ODataHttpClientFactory extends WrapperHttpClientFactory {
	private ODataConnectionResource resource;
	
	protected HttpClient httpClient;
	
    /**
     * Constructor: Create a HttpClient configured from the given connection resource.
     * @param resource
     * @throws ODataException
     */
    public ODataHttpClientFactory(ODataConnectionResource resource) throws ODataException {
        this.resource = resource;
        init();
    }

    private void init() throws ODataException {
        httpClient = ODataHttpUtils.createHttpClient(resource, USER_AGENT);
    }

    /**
     * Returns the same client instance that was built at construction, on every call.
     */
    public HttpClient getHttpClient() {
        return httpClient;
    }
    
  
}
