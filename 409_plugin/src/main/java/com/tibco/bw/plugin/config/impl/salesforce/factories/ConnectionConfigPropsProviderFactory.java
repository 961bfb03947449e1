/*
 * Builds connection property providers for shared resources of type "sharedsalesforce".
 * getNewProvider first registers a SharedResourceObjectFactory for that type with the engine's
 * object provider. It then loads the named object as an XiNode and wraps it in a
 * ConnectionConfigPropsProvider. It returns null when loading throws or yields no node.
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.salesforce.ConnectionConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

public class ConnectionConfigPropsProviderFactory implements
		SharedResourceConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "sharedsalesforce";

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	public ConfigPropsProvider getNewProvider(String objectName) {
		RepoAgent repoAgent = Engine.getRepoAgent();

		try {
			// Registration is attempted on every call. A NotAllowedException is swallowed, so the
			// lookup below still runs.
			repoAgent.getObjectProvider().registerFactory(PROVIDER_TYPE,
					XiNode.class.getName(), new SharedResourceObjectFactory(),
					false);
		} catch (NotAllowedException e) {
			// ignored
		}

		XiNode repoNode = null;
		try {
			repoNode = (XiNode) repoAgent.getObjectProvider().getObject(
					objectName, XiNode.class, false);
		} catch (ObjectRepoException e) {
			// The error is only printed. repoNode stays null and the method returns null.
			e.printStackTrace();
		}
		if (repoNode != null) {
			return new ConnectionConfigPropsProvider(repoNode);
		}
		return null;
	}

}
