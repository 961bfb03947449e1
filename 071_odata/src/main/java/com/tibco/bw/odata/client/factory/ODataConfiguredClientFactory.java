/*
 * Builds an Olingo OData client whose HTTP requests go through an HTTP client factory the caller
 * supplies. Only OData version 4 is accepted.
 */
package com.tibco.bw.odata.client.factory;

import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.exception.ODataCommonException;

import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.core.ODataClientFactory;
import org.apache.olingo.client.core.http.AbstractHttpClientFactory;

/**
 * Configured version of the client factory that sets the HTTP client factory
 * used by Olingo.
 */
public class ODataConfiguredClientFactory {
	/**
	 * version must equal ODataCommonConstants.VERSION4. Any other value, null included, throws
	 * ODataCommonException naming that version.
	 */
	public static ODataClient createClient(String version, AbstractHttpClientFactory clientFactory) throws ODataCommonException {
		ODataClient client = null;
		if(ODataCommonConstants.VERSION4.equals(version)) {
			client = ODataClientFactory.getClient();
			// The caller's factory is set on the new client's configuration before it is returned,
			// so requests made through this client use it.
			client.getConfiguration().setHttpClientFactory(clientFactory);
		}else {
			throw new ODataCommonException("Do not support " + version + " version.");
		}
		return client;
	}
}
