// Stand-in for the older XML data API's node implementation, backed by a JDK DOM node.
package com.tibco.xml.datamodel.nodes;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValue;
import com.tibco.xml.datamodel.XiNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class DomXiNode implements XiNode {

	protected final Node node;

	protected DomXiNode(Node node) {
		this.node = node;
	}

	/** The XiNode of a DOM node: an Element for an element, null for null. */
	public static XiNode wrap(Node node) {
		if (node == null) {
			return null;
		}
		return node.getNodeType() == Node.ELEMENT_NODE ? new Element(node) : new DomXiNode(node);
	}

	public Node getDomNode() {
		return node;
	}

	public ExpandedName getName() {
		if (node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.ATTRIBUTE_NODE) {
			return null;
		}
		String local = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
		return ExpandedName.makeName(node.getNamespaceURI(), local);
	}

	public String getStringValue() {
		return node.getTextContent();
	}

	public XmlAtomicValue getAtomicValue() {
		return new XmlAtomicValue(getStringValue());
	}

	public XiNode getFirstChild() {
		Node c = node.getFirstChild();
		// whitespace between elements is not a child of the data model
		while (c != null && c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().isEmpty()) {
			c = c.getNextSibling();
		}
		return wrap(c);
	}

	public Iterator<XiNode> getChildren() {
		List<XiNode> children = new ArrayList<XiNode>();
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.ELEMENT_NODE) {
				children.add(wrap(c));
			}
		}
		return children.iterator();
	}

	public XiNode appendChild(XiNode child) {
		Node c = ((DomXiNode) child).node;
		if (c.getOwnerDocument() != owner()) {
			c = owner().importNode(c, true);
		}
		if (c.getNodeType() == Node.ATTRIBUTE_NODE) {
			((org.w3c.dom.Element) node).setAttributeNodeNS((Attr) c);
		} else {
			node.appendChild(c);
		}
		return wrap(c);
	}

	/** Null here: only an element (Element) has attributes. */
	public String getAttributeStringValue(ExpandedName name) {
		return null;
	}

	private org.w3c.dom.Document owner() {
		return node.getNodeType() == Node.DOCUMENT_NODE ? (org.w3c.dom.Document) node : node.getOwnerDocument();
	}

	@Override
	public String toString() {
		return String.valueOf(getName());
	}
}
