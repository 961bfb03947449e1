/*
 * Lower-level HTTP client contract beneath the Marketo operations. makeMarketoRESTRequest takes an
 * endpoint, client id, headers, query parameters, a JSON body map, the verb, a timeout and an SSL
 * flag, and returns String results. sendApiRequest instead takes an explicit URL and token and
 * returns the raw JAX-RS Response. Retry interval, HTTP configuration and logger are settable
 * state on the client.
 */
package com.tibco.bw.palette.marketorest.runtime.restclient;

import com.tibco.bw.palette.marketorest.runtime.fault.MarketoBaseException;
import com.tibco.bw.palette.marketorest.runtime.restclient.impl.HttpConfigurationParam;
import com.tibco.bw.palette.marketorest.runtime.util.ICommonLogger;

import java.util.Map;

import javax.ws.rs.core.Response;

public interface IMarketoRestClient {
	public String[] makeMarketoRESTRequest (String apiEndpoint, String clientId, Map<String, String> headerParam, Map<String, String> queryParam, Map<String, Object> jsonBodyMap, IMarketoAPISender.Method method, int timeout, boolean isSSL) throws MarketoBaseException, Exception; 

	public int getRetryInterval();

	public void setRetryInterval(int retryInterval);
	
	public HttpConfigurationParam getHttpConfiguration();
	
	public void setHttpConfiguration(HttpConfigurationParam httpConfiguration);
	
	public ICommonLogger getLogger();

	public void setLogger(ICommonLogger logger);
	
	public Response sendApiRequest (String apiEndpoint, String marketoURL, String token, Map<String, String> headerParam, Map<String, String> queryParam, Map<String, Object> jsonBodyMap, IMarketoAPISender.Method method, int timeout, boolean isSSL);	
}
