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

	public void setAttributeStringValue(ExpandedName name, String value) {
		org.w3c.dom.Element e = (org.w3c.dom.Element) node;
		if (name.getNamespaceURI().isEmpty()) {
			e.setAttribute(name.getLocalName(), value);
		} else {
			e.setAttributeNS(name.getNamespaceURI(), name.getLocalName(), value);
		}
	}

	public java.util.Iterator<com.tibco.xml.datamodel.XiNode> getAttributes() {
		java.util.List<com.tibco.xml.datamodel.XiNode> attributes = new java.util.ArrayList<com.tibco.xml.datamodel.XiNode>();
		org.w3c.dom.NamedNodeMap map = node.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			if (!"http://www.w3.org/2000/xmlns/".equals(map.item(i).getNamespaceURI())) {
				attributes.add(wrap(map.item(i)));
			}
		}
		return attributes.iterator();
	}
}
