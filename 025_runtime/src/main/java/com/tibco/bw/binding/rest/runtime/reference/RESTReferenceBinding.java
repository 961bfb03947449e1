/*
 * Runtime binding for a REST reference. The constructor reads the HTTP client connector name from
 * the binding model and records it, with the HTTP client shared-resource type, as the binding's
 * single dependency. createReferenceEndpoint builds a new RESTReferenceEndpoint from the stored
 * configuration and contexts on each call, and wraps URI and security setup failures in
 * BindingException. init and destroy do nothing.
 */
package com.tibco.bw.binding.rest.runtime.reference;

import com.tibco.bw.binding.rest.RestReferenceBinding;
import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.BindingException;
import com.tibco.bw.binding.runtime.ReferenceBinding;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.security.AXSecurityException;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.ProcessingContext;

public class RESTReferenceBinding<N> implements ReferenceBinding {
    private final BindingConfiguration configuration;
    private final BindingContext bindingContext;
    private final ProcessingContext<N> processingContext;
    private final String httpConnectorName;
    /**
     * Holds the name and type entries describing the HTTP client shared resource; it is filled
     * once in the constructor.
     */
    private final Map<String, String> dependencies = new HashMap<>();
    
    /**
     * Type entry for the dependency, written as {namespace}localName.
     */
    public final static String HTTP_CONNECTOR_SR_QNAME = "{http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient}HttpClientConfiguration";
    /** Create the RESTReferenceBinding */
    public RESTReferenceBinding(BindingConfiguration configuration, BindingContext bindingContext,
            ProcessingContext<N> processingContext) throws BindingException {
        this.configuration = configuration;
        this.bindingContext = bindingContext;
        this.processingContext = processingContext;
        // The cast is unchecked, so a binding model of another type fails here with
        // ClassCastException.
        RestReferenceBinding bindingConfig = (RestReferenceBinding) this.configuration.getBindingModel();
        this.httpConnectorName = bindingConfig.getConnector();
        
	      // A null or empty connector name fails construction, so any built binding has both
	      // dependency entries.
	      if (httpConnectorName == null || httpConnectorName.isEmpty()) {
	            throw new BindingException("HTTP Client Name is null for binding [" + bindingConfig.getName() + "]");
	      }
	      dependencies.put("name", httpConnectorName);
	      dependencies.put("type", HTTP_CONNECTOR_SR_QNAME);
    }
    
   
    @Override
    public void destroy() throws BindingException {

    }

    @Override
    public BindingConfiguration getBindingConfiguration() {
        return configuration;
    }

    @Override
    public void init() throws BindingException {

    }

    @Override
    public ReferenceEndpoint createReferenceEndpoint() throws BindingException {
		try {
			return new RESTReferenceEndpoint(configuration, bindingContext,
					processingContext);
		} catch (URISyntaxException | AXSecurityException e) {
			throw new BindingException("Failed to create REST reference endpoint: " + e.getMessage(), e);
		}
    }

    @Override
    public List<Map<String, String>> getDependencies() {
        // The constructor always fills the map, so this returns a one-element list holding the
        // field's map itself.
        if (dependencies.size() > 0) { 
    	    List<Map<String, String>> retVal = new ArrayList<Map<String, String>>();
    	    retVal.add(dependencies);
    	    return retVal;
    	}
        return Collections.EMPTY_LIST;
    }
}
