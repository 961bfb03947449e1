/*
 * Supplies Apache HttpClient instances for an OData connection, built by ODataHttpUtils from the
 * shared connection resource. One client is created in the constructor and reused, unless the
 * resource disables connection pooling, when every getHttpClient call builds a fresh client.
 */
package com.tibco.bw.palette.odata.runtime.client.factory;

import com.tibco.bw.odata.client.WrapperHttpClientFactory;
import com.tibco.bw.palette.odata.runtime.client.ODataHttpUtils;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import org.apache.http.client.HttpClient;
import org.apache.olingo.commons.api.ex.ODataException;

public class ODataHttpClientFactory extends WrapperHttpClientFactory {

	private ODataConnectionResource resource;
	protected HttpClient httpClient;
	public ODataHttpClientFactory(ODataConnectionResource resource) throws ODataException {
		this.resource = resource;
		init();
	}

	private void init() throws ODataException{
		httpClient = ODataHttpUtils.createHttpClient(resource, "TIBCO OData Plugin");
	}
	@Override
	public HttpClient getHttpClient() {
		if(resource.isDisableConnectionPooling()){
			try {
				return ODataHttpUtils.createHttpClient(resource, "TIBCO OData Plugin");
			} catch (ODataException e) {
				e.printStackTrace();
				// If building a fresh client fails, the client made at construction is returned so
				// callers still get one.
				return httpClient;
			}
		}else{
			return httpClient;
		}
	}

}
