/*
 * Bundles the request and response contexts of one OData service call, both fixed at construction,
 * and offers no message parameters.
 */
package com.tibco.bw.odata.runtime.core;

import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.RequestContext;
import com.tibco.bw.core.runtime.api.ResponseContext;

import java.util.Map;

/**
 * Message context holding the request and response contexts of an OData service call.
 */
public class OdataServiceMessageContext implements MessageContext {
	
	OdataServiceRequestContext reqContext;
	OdataServiceResponseContext resContext;
	
	public OdataServiceMessageContext(OdataServiceRequestContext reqContext,OdataServiceResponseContext resContext) {
		this.reqContext = reqContext;
		this.resContext = resContext;
	}

	/**
	 * Returns null for any key. getParameters() likewise returns null rather than an empty map, so
	 * callers must not iterate it.
	 */
	@Override
	public Object getParameter(String key) {
		return null;
	}

	@Override
	public Map<String, Object> getParameters() {
		return null;
	}

	@Override
	public RequestContext getRequestContext() {
		return reqContext;
	}

	@Override
	public ResponseContext getResponseContext() {
		return resContext;

	}
	
	
}
