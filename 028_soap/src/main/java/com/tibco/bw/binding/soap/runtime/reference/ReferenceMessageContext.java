/*
 * Wraps a MessageContext so that request and response contexts come from the wrapped instance,
 * while parameters come from a separate map supplied through setContextPrams.
 */
package com.tibco.bw.binding.soap.runtime.reference;

import com.tibco.bw.core.runtime.api.MessageContext;
import com.tibco.bw.core.runtime.api.RequestContext;
import com.tibco.bw.core.runtime.api.ResponseContext;

import java.util.HashMap;
import java.util.Map;

public class ReferenceMessageContext implements MessageContext {
    private MessageContext messageContext;
    private HashMap<String, Object>     contextPrams;

    public ReferenceMessageContext(MessageContext messageContext) {
        this.messageContext = messageContext;
    }

    /**
     * Reads from the map given to setContextPrams, not from the wrapped context; the field starts
     * null, so that setter must run first.
     */
    public Object getParameter(String key) {
        return contextPrams.get(key);
    }

    public Map<String, Object> getParameters() {
        return contextPrams;
    }

    public RequestContext getRequestContext() {
        return this.messageContext.getRequestContext();
    }

    public ResponseContext getResponseContext() {
        return this.messageContext.getResponseContext();
    }

    public void setContextPrams(HashMap<String, Object> contextPrams) {
        this.contextPrams = contextPrams;
    }
}
