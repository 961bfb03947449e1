package com.tibco.bw.sharedresource.graphdb.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * The GraphDB Plugin Shared Resource runtime exception.
 */
public class GraphDBPluginSRException extends SharedResourceLifeCycleFault {

	/**
	 * Fixed serial version, so serialized instances stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = 2636520260592532723L;

	/**
     * Instantiates a new GraphDB Plugin Shared Resource exception.
     *
     * @param message the message
     * @param e the underlying cause
     */
    public GraphDBPluginSRException(LocalizedMessage message, Throwable e) {
        // Keeps the cause, so the lifecycle fault carries the underlying SQL or configuration
        // failure.
        super(message, e);
    }

    /**
     * Instantiates a new GraphDB Plugin Shared Resource exception.
     *
     * @param message the message
     */
    public GraphDBPluginSRException(LocalizedMessage message) {
        super(message);
    }
}
