// Stand-in for the older XML data API's node implementation, backed by a JDK DOM node.
package com.tibco.xml.datamodel.nodes;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValue;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.schema.SmType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class DomXiNode extends XiDefaultNode {

	protected final Node node;

	private static final String TYPE_KEY = SmType.class.getName();

	protected DomXiNode(Node node) {
		this.node = node;
	}

	/** The XiNode of a DOM node: an Element for an element, null for null. */
	public static XiNode wrap(Node node) {
		if (node == null) {
			return null;
		}
		return node.getNodeType() == Node.ELEMENT_NODE ? new Element(node)
				: node.getNodeType() == Node.ATTRIBUTE_NODE ? new Attribute(node) : new DomXiNode(node);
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

	public XiNode getLastChild() {
		Node c = node.getLastChild();
		while (c != null && c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().isEmpty()) {
			c = c.getPreviousSibling();
		}
		return wrap(c);
	}

	public void setStringValue(String value) {
		node.setTextContent(value);
	}

	public XiNode copy() {
		return wrap(node.cloneNode(true));
	}

	public XiNode appendElement(ExpandedName name, String text) {
		org.w3c.dom.Element e = name.getNamespaceURI().isEmpty() ? owner().createElement(name.getLocalName())
				: owner().createElementNS(name.getNamespaceURI(), name.getLocalName());
		if (text != null) {
			e.setTextContent(text);
		}
		node.appendChild(e);
		return wrap(e);
	}

	/** The type is kept as the DOM node's user data (copies and imports keep it), so every wrapper of the node sees it. */
	public void setType(SmType type) {
		node.setUserData(TYPE_KEY, type, KEEP_TYPE);
	}

	private static final org.w3c.dom.UserDataHandler KEEP_TYPE = (operation, key, data, src, dst) -> {
		if (dst != null) {
			dst.setUserData(key, data, DomXiNode.KEEP_TYPE);
		}
	};

	public SmType getType() {
		return (SmType) node.getUserData(TYPE_KEY);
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
			// moved into this document as DOM moves a child, so the caller's node is the one appended
			Node adopted = c.getNodeType() == Node.ATTRIBUTE_NODE ? null : owner().adoptNode(c);
			c = adopted != null ? adopted : owner().importNode(c, true);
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

	/** Only an element (Element) has attributes. */
	public void setAttributeStringValue(ExpandedName name, String value) {
		throw new UnsupportedOperationException("not an element: " + getName());
	}

	/** None here: only an element (Element) has attributes. */
	public Iterator<XiNode> getAttributes() {
		return new ArrayList<XiNode>().iterator();
	}

	public java.util.Enumeration<String> getAttributeNames() {
		List<String> names = new ArrayList<String>();
		for (Iterator<XiNode> i = getAttributes(); i.hasNext();) {
			names.add(i.next().getName().toString());
		}
		return java.util.Collections.enumeration(names);
	}

	public XiNode getNextSibling() {
		Node c = node.getNextSibling();
		while (c != null && c.getNodeType() != Node.ELEMENT_NODE) {
			c = c.getNextSibling();
		}
		return wrap(c);
	}

	public XiNode getParentNode() {
		return wrap(node.getNodeType() == Node.ATTRIBUTE_NODE ? ((org.w3c.dom.Attr) node).getOwnerElement() : node.getParentNode());
	}

	private org.w3c.dom.Document owner() {
		return node.getNodeType() == Node.DOCUMENT_NODE ? (org.w3c.dom.Document) node : node.getOwnerDocument();
	}

	@Override
	public String toString() {
		return String.valueOf(getName());
	}

	public com.tibco.xml.data.primitive.XmlNodeKind getNodeKind() {
		switch (node.getNodeType()) {
		case Node.DOCUMENT_NODE:
			return com.tibco.xml.data.primitive.XmlNodeKind.DOCUMENT;
		case Node.ELEMENT_NODE:
			return com.tibco.xml.data.primitive.XmlNodeKind.ELEMENT;
		case Node.ATTRIBUTE_NODE:
			return com.tibco.xml.data.primitive.XmlNodeKind.ATTRIBUTE;
		case Node.COMMENT_NODE:
			return com.tibco.xml.data.primitive.XmlNodeKind.COMMENT;
		case Node.PROCESSING_INSTRUCTION_NODE:
			return com.tibco.xml.data.primitive.XmlNodeKind.PROCESSING_INSTRUCTION;
		default:
			return com.tibco.xml.data.primitive.XmlNodeKind.TEXT;
		}
	}

	public void removeChild(XiNode child) {
		Node c = ((DomXiNode) child).node;
		if (c.getNodeType() == Node.ATTRIBUTE_NODE) {
			((org.w3c.dom.Element) node).removeAttributeNode((Attr) c);
		} else {
			node.removeChild(c);
		}
	}
}
