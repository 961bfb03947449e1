/*
 * Builds a config-property provider for an SFTP shared resource from its XML configuration in the
 * engine's repository. It registers an XiNode object factory under "sharedsftp", then fetches the
 * node at the given URI and wraps it in SFTPConnectionConfigPropsProvider.
 */
package com.tibco.bw.plugin.config.impl.sp.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.sp.SFTPConnectionConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

public class SFTPConnectionConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory {

	private final String PROVIDER_TYPE = "sharedsftp";

	@Override
	public ConfigPropsProvider getNewProvider(String sharedResourceURI) {
		RepoAgent agent = Engine.getRepoAgent();
		
		try {
			// Registration runs on every call, and a NotAllowedException is ignored so that the
			// lookup below still runs.
			agent.getObjectProvider().registerFactory(PROVIDER_TYPE, 
							 XiNode.class.getName(), 
							 new SharedResourceObjectFactory(),
							 false);
		} catch (NotAllowedException e) {			
		}
		
		try {
			XiNode sharedResourceConfig = null;
			
			sharedResourceConfig = (XiNode) agent.getObjectProvider().getObject(sharedResourceURI, XiNode.class, false);
			
			// A URI that resolves to no object gives null. An ObjectRepoException also ends in
			// null, after its stack trace is printed.
			if (sharedResourceConfig == null)
				return null;
			
			return new SFTPConnectionConfigPropsProvider(sharedResourceConfig);
			
		} catch (ObjectRepoException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

}
