/*
 * Builds config property providers for OAuth shared resources by loading each resource's XML node
 * from the engine's repository. On every request it first registers a SharedResourceObjectFactory
 * for the provider type. It then fetches the named object as an XiNode and wraps it in an
 * OAuthResourceConfigPropsProvider. It returns null when no node was obtained.
 */
package com.tibco.bw.plugin.config.impl.twitter.factories.sharedresource;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.twitter.sharedresource.OAuthResourceConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

/**
 * Represents a factory of providers for Twitter OAuth Shared Resources 
 * 
 */
public class OAuthResourceConfigPropsProviderFactory implements
		SharedResourceConfigPropsProviderFactory {
	// The identifier of this provider
	private static final String PROVIDER_TYPE = "sharedtwitterresource";
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory#getFactoryProviderType()
	 */
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory#getNewProvider(java.lang.String)
	 */
	public ConfigPropsProvider getNewProvider(String resourceName) {
        RepoAgent repoAgent = Engine.getRepoAgent();
        try {
            // Registration is attempted on every call. A NotAllowedException is swallowed, so the
            // lookup below still runs.
            repoAgent.getObjectProvider().registerFactory(PROVIDER_TYPE, XiNode.class.getName(), new SharedResourceObjectFactory(), false);
        } catch(NotAllowedException nae)
        {
        	// ignore
        }
		XiNode configNode = null;
		try {
			configNode = (XiNode)repoAgent.getObjectProvider().getObject(resourceName, XiNode.class, false);
		} catch (ObjectRepoException e) {
			// A repository failure is only printed. configNode stays null, and the method then
			// returns null instead of throwing.
			e.printStackTrace();
		}
		
		if( configNode != null )
			return new OAuthResourceConfigPropsProvider(configNode);
		else
			return null;
	}
}
