package com.tibco.bw.service.config.pc;

import com.tibco.bw.service.config.errors.ServiceConfigException;
import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.datamodel.XiNode;

/**
 * A plugin interface for supporting different types of partner bindings.
 * 
 */
public interface PartnerBindingTypePlugin {
	/**
	 * Returns descriptive name of the partner binding type that this plugin
	 * supports.
	 * 
	 * @return descriptive name of the partner binding type that this plugin
	 *         supports
	 */
	public String getName();

	/**
	 * Creates a new partner configuration based on the specified parameters.
	 * 
	 * @param eprTypeNode
	 *            an XML fragment within the &lt;tib:eprType&gt; element
	 * @param partnerName
	 *            the expended name of the partner
	 * @param serviceName
	 *            the name of the partner service
	 * @param portName
	 *            the name of the port used by the service
	 * @param repoAgent the repository agent associated with this configuration
	 * @return a new partner configuration
	 * @throws ServiceConfigException
	 */
	public PartnerConfiguration createPartnerConfiguration(XiNode eprTypeNode,
			String partnerName, String serviceName, String portName,
			RepoAgent repoAgent)
			throws ServiceConfigException;

	/**
	 * Returns true if this plugin accepts the specified endpoint URI.
	 * 
	 * @param endpointURI
	 *            the URI to which this plugin should try and bind
	 * @param repoAgent 
	 * 		      the context into which the plugin is activated for error reporting
	 * @return true if this plugin accepts the specified endpoint URI,
	 *         otherwise false if the plugin doesn't handle this URI
	 * @throws ServiceConfigException
	 */
	public boolean acceptsEndpointURI(String endpointURI, RepoAgent repoAgent)
			throws ServiceConfigException;
}
