// Stand-in for the older engine's schema type reference: resolving it needs the engine's schema
// loading, which is not here, so resolution fails with that reason (a missing reference resolves to no type).
package com.tibco.pe.model;

import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmParticleTerm;

public class TypeReference {

	private final XiNode node;

	public TypeReference(XiNode node) {
		this.node = node;
	}

	/** The element that declares the type (its schema content). */
	public XiNode getNode() {
		return node;
	}

	public SmParticleTerm resolveTerm(RepoAgent repoAgent, Object namespaceMapper, Object scopeProvider,
			Object wsNsProvider) throws com.tibco.xml.schema.SmException,
			com.tibco.xml.data.primitive.PrefixToNamespaceResolver.PrefixNotFoundException {
		if (node == null) {
			return null; // an activity that saves no reference has no type
		}
		throw new UnsupportedOperationException("resolving the type reference " + node + " needs the process engine");
	}

	public com.tibco.xml.ws.wsdl.WsMessage getWsMessage(RepoAgent repoAgent, ProcessModel processModel)
			throws com.tibco.xml.schema.SmException, com.tibco.xml.data.primitive.PrefixToNamespaceResolver.PrefixNotFoundException {
		throw new UnsupportedOperationException("resolving the message reference " + node + " needs the process engine");
	}

	/** As the four-argument form, without a WSDL namespace provider. */
	public SmParticleTerm resolveTerm(RepoAgent repoAgent, Object namespaceMapper, Object scopeProvider)
			throws com.tibco.xml.schema.SmException, com.tibco.xml.data.primitive.PrefixToNamespaceResolver.PrefixNotFoundException {
		return resolveTerm(repoAgent, namespaceMapper, scopeProvider, null);
	}
}
