/*
 * Context passed to Service.init. It exposes the service's name and URI, its
 * OperationProviderFactory and ChannelFactory, the ServiceConfiguration and RepoAgent, and schema,
 * WSDL and namespace helpers. setServicePartner binds a ServicePartner to a Partner.
 */
package com.tibco.bw.service;

import com.tibco.bw.service.client.ServicePartner;
import com.tibco.bw.service.config.ServiceConfiguration;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.ws.wsdl.WsNamespaceProvider;

public interface ServiceContext {

	public String getName();

	public String getServiceUri();

	public OperationProviderFactory getOperationProviderFactory();

	public ChannelFactory getChannelFactory();

	public void setServicePartner(Partner partner, ServicePartner servicePartner);

	public ServiceConfiguration getServiceConfiguration();

	public RepoAgent getRepoAgent();

	public SmNamespaceProvider getSmNamespaceProvider();

	public WsNamespaceProvider getWsNamespaceProvider();

	public NamespaceImporter getNamespaceImporter();
}
