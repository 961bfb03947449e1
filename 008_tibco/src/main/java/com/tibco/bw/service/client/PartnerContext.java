package com.tibco.bw.service.client;

import com.tibco.bw.service.config.pc.Partner;
import com.tibco.bw.service.config.pc.PartnerConfiguration;
import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsNamespaceProvider;

/**
 * Gives a ServicePartnerFactory what it needs to build a partner: the partner and its
 * configuration, the repository agent, and the namespace providers and importer.
 */
public interface PartnerContext {

	/**
	 * @return The partner configuration for the context.
	 */
	public PartnerConfiguration getPartnerConfiguration();

	/**
	 * @return The partner for the context.
	 */
	public Partner getPartner();

	/**
	 * @return The repository agent available to the context
	 */
	public RepoAgent getRepoAgent();

	/**
	 * @return The SmNamespaceProvider available to the context
	 */
	public SmNamespaceProvider getSmNamespaceProvider();

	/**
	 * @return The WsNamespaceProvider available to the context
	 */
	public WsNamespaceProvider getWsNamespaceProvider();

	/**
	 * @return The NamespaceImporter available to the context
	 */
	public NamespaceImporter getNamespaceImporter();

}
