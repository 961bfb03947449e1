// Stand-in for the older designer API's XML node utilities: only what the project calls.
package com.tibco.ae.designerapi.xml;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;

public final class XiNodeUtilities {

	private XiNodeUtilities() {
	}

	/** The value of the element's attribute of that local name (in no namespace), or null. */
	public static String getAttribute(XiNode node, String name) {
		return node == null ? null : node.getAttributeStringValue(ExpandedName.makeName(name));
	}

	/** The element's child elements of that namespace (none for null) and local name, in document order. */
	public static XiNode[] getChildNodes(XiNode node, String namespace, String localName) {
		java.util.List<XiNode> children = new java.util.ArrayList<XiNode>();
		com.tibco.xml.datamodel.helpers.XiChild.getIterator(node, ExpandedName.makeName(namespace, localName)).forEachRemaining(children::add);
		return children.toArray(new XiNode[0]);
	}
}
