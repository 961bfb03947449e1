/*
 * Gives access to a message's request and response contexts and to its named parameters, singly or
 * as a map.
 */
package com.tibco.bw.core.runtime.api;

import java.util.Map;

public interface MessageContext {

    public RequestContext getRequestContext();

    public Object getParameter(String paramName);

    public Map<String, Object> getParameters();

    public ResponseContext getResponseContext();
}
