package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.RequestContext;
import com.tibco.bw.core.runtime.api.ResponseContext;

import java.util.HashMap;
import java.util.Map;

/**
 * BWEndpointMessageContext
 * 
 * Represents the request context, response context and input/output parameters for a process instance
 */
public class BWEndpointMessageContext implements MessageContext {

	RequestContext mRequestContext;
	ResponseContext mResponsecontext;
	HashMap<String, Object> mContextParameters;

	/**
	 * Initialize the endpoint message context with the specified request and response context
	 * 
	 * @param requestContext
	 * @param responseContext
	 * @param parameters
	 */
	public BWEndpointMessageContext(RequestContext requestContext, ResponseContext responseContext, HashMap<String, Object> parameters) {
		mRequestContext = requestContext;
		mResponsecontext = responseContext;
		mContextParameters = parameters; 
	}

	public RequestContext getRequestContext() {
		return mRequestContext;
	}

	public ResponseContext getResponseContext() {
		return mResponsecontext;
	}

	public Object getParameter(String parameterName) {
		// A context built without parameters yields null for every name instead of failing.
		if(mContextParameters == null) {
			return null;
		}

		return mContextParameters.get(parameterName);
	}

	/**
	 * Returns the map given to the constructor, not a copy, so changes made through it are visible
	 * here; null if none was given.
	 */
	public Map<String, Object> getParameters() {
		return mContextParameters;
	}
}
