package com.tibco.bw.binding.runtime;

import com.tibco.bw.core.runtime.api.ServiceEndpoint;

/**
 * Service Binding specific endpoint which represent the landing
 * points  from the outside world
 *
 */
public interface ServiceBindingEndpoint extends BindingEndpoint,ServiceEndpoint {	
	
}
