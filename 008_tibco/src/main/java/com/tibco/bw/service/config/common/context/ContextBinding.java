package com.tibco.bw.service.config.common.context;

import com.tibco.xml.datamodel.XiNode;

/**
 * Represents an Endpoint's context resource binding configuration.
 *
 */
public interface ContextBinding {

	/**
	 * Returns the name of the context resource used.
	 * @return The name of the context resource used.
	 */
	public String getContextResourceName();
	
	/**
	 * Returns the binding node, if one exists, which contains context resource specific binding parameters
	 * not expressible using other methods on this interface.
	 * @return The binding node, or null if no extra binding parameters are required.
	 */
	public XiNode getBindingNode();
	
	/**
	 * Returns the setting which controls of whether or not to expose the inflowing Security Context to all internal
	 * activities inside the Process invoked by the inflowing Web Service Request.
	 * This may have relevance to just UDDI bindings in practice but is exposed here for extensibility.
	 * @return true if enabled, false otherwise.
	 */
	public boolean isExposeSecurityContextEnabled();

}
