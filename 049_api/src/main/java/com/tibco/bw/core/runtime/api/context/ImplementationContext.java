package com.tibco.bw.core.runtime.api.context;

import com.tibco.amf.sca.model.extensionpoints.Implementation;

/**
 * Gives access to the implementation behind a component context.
 */
public interface ImplementationContext {
	
	/**
	 * Return the implementation object associated with the context.
	 * @return the implementation
	 */
	Implementation getImplementation();

}
