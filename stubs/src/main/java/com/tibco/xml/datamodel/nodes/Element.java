// Stand-in for the older XML data API's element node, backed by a JDK DOM element.
package com.tibco.xml.datamodel.nodes;

import com.tibco.xml.data.primitive.ExpandedName;

import org.w3c.dom.Node;

public class Element extends DomXiNode {

	Element(Node node) {
		super(node);
	}

	/** The value of the attribute of that name, or null when the element has none. */
	public String getAttributeStringValue(ExpandedName name) {
		org.w3c.dom.Element e = (org.w3c.dom.Element) node;
		String ns = name.getNamespaceURI().isEmpty() ? null : name.getNamespaceURI();
		return e.hasAttributeNS(ns, name.getLocalName()) ? e.getAttributeNS(ns, name.getLocalName()) : null;
	}
}
