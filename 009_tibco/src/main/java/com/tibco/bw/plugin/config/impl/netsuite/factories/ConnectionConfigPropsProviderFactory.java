/*
 * Builds a config-properties provider for a shared connection resource. It registers an object
 * factory for the resource type with the engine's repository agent, then loads the referenced
 * resource as an XML node. That node is wrapped in a ConnectionConfigPropsProvider, and null is
 * returned when loading yields nothing.
 */
package com.tibco.bw.plugin.config.impl.netsuite.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.netsuite.ConnectionConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

public class ConnectionConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "sharednetsuite";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	@Override
	public ConfigPropsProvider getNewProvider(String reference) {
		RepoAgent repoAgent = Engine.getRepoAgent();
		// register the shared object factory
		try {
			repoAgent.getObjectProvider().registerFactory(PROVIDER_TYPE, XiNode.class.getName(), new SharedResourceObjectFactory(), false);
		} catch (NotAllowedException e1) {
		}
		XiNode rootElem = null;
		try {
			rootElem = (XiNode) repoAgent.getObjectProvider().getObject(reference, XiNode.class, false);
		} catch (ObjectRepoException e) {
			e.printStackTrace();
		}
		// Callers get null rather than an exception when the reference cannot be loaded.
		if(rootElem != null){
			return new ConnectionConfigPropsProvider(rootElem);
		}
		return null;
	}
}
