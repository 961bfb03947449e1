/*
 * Builds a config-properties provider for a shared resource stored at a repository path. It
 * registers an XiNode object factory for the "bcsc" type with the engine's repository agent,
 * fetches the node at the given path, and wraps that node in a BcConnectionConfigPropsProvider.
 * Registration runs again on every call, before the lookup.
 */
package com.tibco.bw.plugin.config.impl.bc.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.bc.BcConnectionConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

public class BcConnectionConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory {

	/**
	 * The key this factory reports, and also the type name it registers with the repository's
	 * object provider.
	 */
	private static final String providerType = "bcsc";
	
	public BcConnectionConfigPropsProviderFactory() {

	}

	/** (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory#getFactoryProviderType()
	 */
	@Override
	public String getFactoryProviderType() {
		return providerType;
	}

	/** (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory#getNewProvider(java.lang.String)
	 */
	@Override
	public ConfigPropsProvider getNewProvider(String resourcePath) {
		ConfigPropsProvider provider =  null;
		
		RepoAgent repoAgent = Engine.getRepoAgent();
		try {
			// A NotAllowedException from registration is ignored, so the lookup below still runs.
			repoAgent.getObjectProvider().registerFactory(providerType, XiNode.class.getName(), new SharedResourceObjectFactory(), false);
		} catch (NotAllowedException e) {
			//DO_NOTHING
		}
		XiNode resource = null;
		try {
			// Any ObjectRepoException is printed and leaves resource null.
			resource = (XiNode) repoAgent.getObjectProvider().getObject(resourcePath, XiNode.class, false);
		} catch (ObjectRepoException ore) {
			ore.printStackTrace();
		}
		if (resource != null) {
			provider = new BcConnectionConfigPropsProvider(resource);
		}
		
		// Null when the lookup failed or found nothing at resourcePath, so callers must check the
		// result.
		return provider;
	}

}
