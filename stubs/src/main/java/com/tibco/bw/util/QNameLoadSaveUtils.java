// Stand-in for the older engine's helper that reads a saved resource's qualified names: only what the project calls.
package com.tibco.bw.util;

import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.nodes.DomXiNode;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.SimpleNamespaceImporter;

public final class QNameLoadSaveUtils {

	private QNameLoadSaveUtils() {
	}

	/** The namespace mapper of a saved resource's root element (its xmlns attributes). */
	public static NamespaceImporter getNamespaceMapper(XiNode node) {
		if (node == null) {
			throw new IllegalArgumentException("no resource element");
		}
		SimpleNamespaceImporter importer = new SimpleNamespaceImporter(null);
		if (node instanceof DomXiNode) {
			org.w3c.dom.NamedNodeMap map = ((DomXiNode) node).getDomNode().getAttributes();
			for (int i = 0; map != null && i < map.getLength(); i++) {
				String n = map.item(i).getNodeName();
				if (n.equals("xmlns") || n.startsWith("xmlns:")) {
					importer.declare(n.equals("xmlns") ? "" : n.substring(6), map.item(i).getNodeValue());
				}
			}
		}
		return importer;
	}
}
