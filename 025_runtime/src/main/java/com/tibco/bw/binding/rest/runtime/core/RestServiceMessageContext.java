/*
 * Pairs one REST request context with its response context and exposes both through the
 * MessageContext interface; no parameters are stored, so both parameter getters return null.
 */
package com.tibco.bw.binding.rest.runtime.core;

import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.RequestContext;
import com.tibco.bw.core.runtime.api.ResponseContext;

import java.util.Map;

public class RestServiceMessageContext implements MessageContext {

	RestServiceRequestContext reqContext;

	RestServiceResponseContext resContext;

	public RestServiceMessageContext(RestServiceRequestContext reqContext, RestServiceResponseContext resContext) {
		super();

		this.reqContext = reqContext;
		this.resContext = resContext;

	}

	/**
	 * Returns null for every key, because the class stores no parameters; callers must handle
	 * null.
	 */
	public Object getParameter(String key) {
		return null;
	}

	public Map<String, Object> getParameters() {
		return null;
	}

	@Override
	public RequestContext getRequestContext() {
		return this.reqContext;
	}

	@Override
	public ResponseContext getResponseContext() {
		return this.resContext;
	}

}
