/*
 * Builds a Siebel adapter config provider for one repository object key. getNewProvider registers
 * a shared-resource object factory for the adsbl type with the repository agent's object provider,
 * then loads the key's object as an XiNode and wraps it. If the lookup fails or finds nothing, the
 * caller gets null.
 */
package com.tibco.bw.plugin.config.impl.siebel.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.siebel.SiebelAdapterConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

public class SiebelAdapterConfigPropsProviderFactory implements
		SharedResourceConfigPropsProviderFactory {

	/**
	 * Type string the factory is registered under and that getFactoryProviderType reports.
	 */
	private static final String PROVIDER_TYPE = "adsbl";

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	public ConfigPropsProvider getNewProvider(String objectKey) {
		// get Repo Agent
		RepoAgent ra = Engine.getRepoAgent();
		// Registration runs on every call, before the lookup; a NotAllowedException here does not
		// stop the lookup.
		try {
			ra.getObjectProvider().registerFactory(PROVIDER_TYPE,
					XiNode.class.getName(), new SharedResourceObjectFactory(),
					false);
		} catch (NotAllowedException nae) {
			// A refused registration is ignored.
		}

		XiNode repoNode = null;
		// try to get the object
		try {
			repoNode = (XiNode) ra.getObjectProvider().getObject(objectKey,
					XiNode.class, false);
		} catch (ObjectRepoException e) {
			e.printStackTrace();
		}

		if (repoNode != null) {
			return new SiebelAdapterConfigPropsProvider(repoNode);
		}
		return null;
	}

}
