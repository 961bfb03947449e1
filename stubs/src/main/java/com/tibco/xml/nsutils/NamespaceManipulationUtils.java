// Stand-in for the older XML data API's namespace helpers: only what the project calls.
package com.tibco.xml.nsutils;

import java.util.Iterator;

import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;

public final class NamespaceManipulationUtils {

	private NamespaceManipulationUtils() {
	}

	/** Declares in the target every prefix that the source has in scope, bound as there, where the target lacks it. */
	public static void addAllNamespaceDeclarations(NamespaceImporter target, NamespaceImporter source) {
		if (source == null) {
			return;
		}
		for (Iterator<?> i = source.getPrefixes(); i.hasNext();) {
			String prefix = (String) i.next();
			String namespace = lookUp(source, prefix);
			if (namespace != null && lookUp(target, prefix) == null) {
				target.getOrAddPrefixForNamespaceURI(namespace, prefix);
			}
		}
	}

	/**
	 * The prefixes in scope at the node (declared on it or on the elements that hold it), bound as there; for a node
	 * that keeps its own importer (a stylesheet's, which declares through to the stylesheet), that one.
	 */
	public static NamespaceImporter createNamespaceImporter(com.tibco.xml.datamodel.XiNode node) {
		if (node instanceof com.tibco.xml.datamodel.nodes.DomXiNode
				&& ((com.tibco.xml.datamodel.nodes.DomXiNode) node).getDomNode().getUserData(NamespaceImporter.class.getName()) instanceof NamespaceImporter) {
			return (NamespaceImporter) ((com.tibco.xml.datamodel.nodes.DomXiNode) node).getDomNode().getUserData(NamespaceImporter.class.getName());
		}
		SimpleNamespaceImporter importer = new SimpleNamespaceImporter(null);
		java.util.List<org.w3c.dom.Node> path = new java.util.ArrayList<org.w3c.dom.Node>();
		for (org.w3c.dom.Node n = node instanceof com.tibco.xml.datamodel.nodes.DomXiNode
				? ((com.tibco.xml.datamodel.nodes.DomXiNode) node).getDomNode() : null; n != null; n = n.getParentNode()) {
			path.add(0, n);
		}
		for (org.w3c.dom.Node n : path) {
			org.w3c.dom.NamedNodeMap attributes = n.getAttributes();
			for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
				org.w3c.dom.Node a = attributes.item(i);
				if (javax.xml.XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(a.getNamespaceURI())) {
					importer.declare("xmlns".equals(a.getNodeName()) ? "" : a.getLocalName(), a.getNodeValue());
				}
			}
		}
		return importer;
	}

	/** The namespace bound to the prefix; null when none is. */
	private static String lookUp(NamespaceImporter importer, String prefix) {
		try {
			return importer.getNamespaceURIForPrefix(prefix);
		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			return null;
		}
	}
}
