package com.tibco.bw.plugin.config.impl.jms.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.jms.JMSAppPropConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

/**
 * Makes the provider of an older JMS Application Properties shared resource (its file extension "sharedjmsapp"), read from the
 * project's repository; null when the resource cannot be read.
 */
public class JMSAppPropConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "sharedjmsapp"; //$NON-NLS-1$

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	public ConfigPropsProvider getNewProvider(String resourceName) {
		RepoAgent repoAgent = Engine.getRepoAgent();
		try {
			repoAgent.getObjectProvider().registerFactory(PROVIDER_TYPE, XiNode.class.getName(), new SharedResourceObjectFactory(), false);
		} catch (NotAllowedException e) {
			// registered by an earlier call
		}
		try {
			XiNode sharedResource = (XiNode) repoAgent.getObjectProvider().getObject(resourceName, XiNode.class, false);
			return sharedResource == null ? null : new JMSAppPropConfigPropsProvider(sharedResource);
		} catch (ObjectRepoException e) {
			e.printStackTrace();
			return null;
		}
	}
}
