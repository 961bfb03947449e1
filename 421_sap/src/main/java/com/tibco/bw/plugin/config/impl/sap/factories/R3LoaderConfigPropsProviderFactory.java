/*
 * Loads a named shared resource from the engine's repository as an XiNode tree. It then collects,
 * by element name, the four lists of nodes that the R3LoaderConfigPropsProvider is built from.
 * Before loading, a SharedResourceObjectFactory is registered for the "adr3" type, so the
 * repository can return the resource as an XiNode.
 */
package com.tibco.bw.plugin.config.impl.sap.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.sap.R3LoaderConfigPropsProvider;
import com.tibco.bw.plugin.sap.util.SAPExpandedNameConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the provider of an R3 adapter configuration: its connection managers, client and server
 * connection pools and clients, wherever they stand in the file.
 */
public class R3LoaderConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory {

	private static final String PROVIDER_TYPE = "adr3";

	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	public ConfigPropsProvider getNewProvider(String resourceName) {
		RepoAgent repoAgent = Engine.getRepoAgent();
		try {
			// Registration is attempted on every call and comes before getObject. If registration
			// is refused, loading goes ahead anyway.
			repoAgent.getObjectProvider().registerFactory(PROVIDER_TYPE, XiNode.class.getName(),
					new SharedResourceObjectFactory(), false);
		} catch (NotAllowedException e) {
			// already registered
		}
		XiNode root;
		try {
			root = (XiNode) repoAgent.getObjectProvider().getObject(resourceName, XiNode.class, false);
		} catch (ObjectRepoException e) {
			e.printStackTrace();
			// When the resource cannot be loaded, the caller gets null instead of an exception.
			return null;
		}
		return new R3LoaderConfigPropsProvider(find(root, SAPExpandedNameConstants.X_CONNECTION_MANAGER),
				find(root, SAPExpandedNameConstants.X_CLIENT_CONNECTION_POOL),
				find(root, SAPExpandedNameConstants.X_SERVER_CONNECTION_POOL),
				find(root, SAPExpandedNameConstants.X_CLIENT));
	}

	/**
	 * Searches every descendant of node, but not node itself, depth-first and parent before child.
	 * A matching node is still searched inside, so nested matches are returned too. For example,
	 * if the root has a child client A that contains a client B, the result is [A, B].
	 */
	private static List<XiNode> find(XiNode node, ExpandedName name) {
		List<XiNode> found = new ArrayList<XiNode>();
		for (Iterator<XiNode> it = node.getChildren(); it.hasNext();) {
			XiNode child = it.next();
			if (name.equals(child.getName())) {
				found.add(child);
			}
			found.addAll(find(child, name));
		}
		return found;
	}
}
