package com.tibco.bw.plugin.config.impl.jms.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.jms.JMSSharedConnectionConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

/**
 * Makes the provider of an older JMS Connection shared resource (its file extension "sharedjmscon"), read from the
 * project's repository; null when the resource cannot be read.
 */
public class JMSSharedConnectionConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory {

	public String getFactoryProviderType() {
		return "sharedjmscon"; //$NON-NLS-1$
	}

	/** The provider of the resource that the repository read. */
	protected ConfigPropsProvider newProvider(XiNode sharedResource) {
		return new JMSSharedConnectionConfigPropsProvider(sharedResource);
	}

	public ConfigPropsProvider getNewProvider(String resourceName) {
		RepoAgent repoAgent = Engine.getRepoAgent();
		try {
			repoAgent.getObjectProvider().registerFactory(getFactoryProviderType(), XiNode.class.getName(), new SharedResourceObjectFactory(), false);
		} catch (NotAllowedException e) {
			// registered by an earlier call
		}
		try {
			XiNode sharedResource = (XiNode) repoAgent.getObjectProvider().getObject(resourceName, XiNode.class, false);
			return sharedResource == null ? null : newProvider(sharedResource);
		} catch (ObjectRepoException e) {
			e.printStackTrace();
			return null;
		}
	}
}
