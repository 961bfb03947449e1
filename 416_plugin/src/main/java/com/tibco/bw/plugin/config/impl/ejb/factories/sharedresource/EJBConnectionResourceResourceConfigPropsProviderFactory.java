/*
 * Builds an EJB connection resource provider from a named shared resource in the engine's
 * repository. Each call tries to register a SharedResourceObjectFactory, then fetches the resource
 * as an XiNode and wraps it in a provider. Any failure along the way ends in null.
 */
package com.tibco.bw.plugin.config.impl.ejb.factories.sharedresource;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.ejb.sharedresource.EJBConnectionResourceResourceConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

/**
 * 
 * Factory for EJB resource configuration properties provider.
 * 
 * 
 */
public class EJBConnectionResourceResourceConfigPropsProviderFactory implements
		SharedResourceConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "sharedejbcon";

	/**
	 * Same text as PROVIDER_TYPE. It is passed to registerFactory as the object type key.
	 */
	private static final String PROVIDER_TYPE_JNDI = "sharedejbcon";


	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	@Override
	public ConfigPropsProvider getNewProvider(String sharedResourceName) {
			RepoAgent agent = Engine.getRepoAgent();
			try {
				// Tried on every call. A NotAllowedException is ignored, so the lookup below still
				// runs.
				agent.getObjectProvider().registerFactory(PROVIDER_TYPE_JNDI,XiNode.class.getName(), new SharedResourceObjectFactory(),
						false);
			} catch (NotAllowedException e) {
			}
			XiNode sharedNode = null;
			try {
				sharedNode = (XiNode) agent.getObjectProvider().getObject(sharedResourceName, XiNode.class, false);
			} catch (ObjectRepoException e) {
				e.printStackTrace();
			}
			if (sharedNode != null) {
				try {
					return new EJBConnectionResourceResourceConfigPropsProvider(sharedNode, agent);
				} catch (ObjectRepoException e) {
					e.printStackTrace();
				}
			}
			// Null means the lookup threw, found nothing, or the provider constructor threw, so
			// callers must check for it.
			return null;

	}

}
