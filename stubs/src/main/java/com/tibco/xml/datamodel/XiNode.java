// Stand-in for the older XML data API's node: only what the project calls (see nodes.DomXiNode).
package com.tibco.xml.datamodel;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValue;
import com.tibco.xml.schema.SmType;

import java.util.Iterator;

public interface XiNode extends com.tibco.xml.data.primitive.XmlTreeNode {

	ExpandedName getName();

	String getStringValue();

	XmlAtomicValue getAtomicValue();

	XiNode getFirstChild();

	Iterator<XiNode> getChildren();

	XiNode getLastChild();

	/** Replaces the node's content with the text. */
	void setStringValue(String value);

	/** A deep copy of the node, in no parent. */
	XiNode copy();

	XiNode appendChild(XiNode child);

	/** The node's attribute of that name, or null when it has none. */
	default XiNode getAttribute(ExpandedName name) {
		for (Iterator<XiNode> i = getAttributes(); i != null && i.hasNext();) {
			XiNode attribute = i.next();
			if (name.equals(attribute.getName())) {
				return attribute;
			}
		}
		return null;
	}

	/** Appends a new child element of that name holding the text (none for null); returns it. */
	XiNode appendElement(ExpandedName name, String text);

	/** Marks the node with its schema type (the data model's typed value). */
	void setType(SmType type);

	SmType getType();

	/** The value of an element's attribute of that name, or null. */
	String getAttributeStringValue(ExpandedName name);

	/** Sets an element's attribute of that name. */
	void setAttributeStringValue(ExpandedName name, String value);

	/** An element's attributes, as nodes. */
	Iterator<XiNode> getAttributes();

	/** The element's first attribute, or null when it has none. */
	default XiNode getFirstAttribute() {
		Iterator<XiNode> attributes = getAttributes();
		return attributes != null && attributes.hasNext() ? attributes.next() : null;
	}

	/** The names of an element's attributes, as text. */
	java.util.Enumeration<String> getAttributeNames();

	/** The node's value as an atomic value: its text. */
	default XmlAtomicValue getTypedValue() {
		return getAtomicValue();
	}

	/** Makes the value the node's text. */
	default void setTypedValue(XmlAtomicValue value) {
		setStringValue(value == null ? null : value.castAsString());
	}

	/** Appends a new empty child element of that name; returns it. */
	default XiNode appendElement(ExpandedName name) {
		return appendElement(name, null);
	}

	/** The node itself, as an axis of one node. */
	default Iterator<XiNode> getSelfAxis() {
		return java.util.Collections.singletonList(this).iterator();
	}

	/** The next sibling element, or null. */
	XiNode getNextSibling();

	/** The node that holds this one (an attribute's is its element), or null for a document or a node in none. */
	XiNode getParentNode();

	/** Whether the node has child elements. */
	default boolean hasChildNodes() {
		return getChildren().hasNext();
	}

	/** The child elements that the test accepts. */
	default Iterator<XiNode> getChildren(com.tibco.xml.datamodel.navigation.LocalNameNodeTest test) {
		java.util.List<XiNode> found = new java.util.ArrayList<XiNode>();
		for (Iterator<XiNode> i = getChildren(); i.hasNext();) {
			XiNode c = i.next();
			if (test.matches(c)) {
				found.add(c);
			}
		}
		return found.iterator();
	}

	/** The descendant elements, in document order. */
	default Iterator<XiNode> getDescendantAxis() {
		java.util.List<XiNode> found = new java.util.ArrayList<XiNode>();
		for (Iterator<XiNode> i = getChildren(); i.hasNext();) {
			XiNode c = i.next();
			found.add(c);
			c.getDescendantAxis().forEachRemaining(found::add);
		}
		return found.iterator();
	}

	/** The node and its descendant elements, in document order, that the test accepts. */
	default Iterator<XiNode> getDescendantOrSelfAxis(com.tibco.xml.datamodel.navigation.LocalNameNodeTest test) {
		java.util.List<XiNode> found = new java.util.ArrayList<XiNode>();
		if (test.matches(this)) {
			found.add(this);
		}
		getDescendantAxis().forEachRemaining(c -> {
			if (test.matches(c)) {
				found.add(c);
			}
		});
		return found.iterator();
	}

	/** The factory of nodes of this node's document. */
	default XiFactory getNodeFactory() {
		org.w3c.dom.Node n = ((com.tibco.xml.datamodel.nodes.DomXiNode) this).getDomNode();
		return new XiFactory(n.getNodeType() == org.w3c.dom.Node.DOCUMENT_NODE ? (org.w3c.dom.Document) n : n.getOwnerDocument());
	}

	/** The kind of the node: element, attribute, text... */
	com.tibco.xml.data.primitive.XmlNodeKind getNodeKind();

	/** Takes the child out of the node. */
	void removeChild(XiNode child);

	/** Whether the element declares namespaces (xmlns attributes). */
	default boolean hasNamespaces() {
		return getNamespaces().hasNext();
	}

	/** The element's namespace declarations, as nodes named by their prefix (the default namespace's is "xmlns"). */
	default Iterator<XiNode> getNamespaces() {
		java.util.List<XiNode> found = new java.util.ArrayList<XiNode>();
		org.w3c.dom.Node n = ((com.tibco.xml.datamodel.nodes.DomXiNode) this).getDomNode();
		org.w3c.dom.NamedNodeMap map = n.getAttributes();
		for (int i = 0; map != null && i < map.getLength(); i++) {
			if ("http://www.w3.org/2000/xmlns/".equals(map.item(i).getNamespaceURI())) {
				found.add(com.tibco.xml.datamodel.nodes.DomXiNode.wrap(map.item(i)));
			}
		}
		return found.iterator();
	}

	/** The namespace that the prefix stands for where the node is ("" or null for the default namespace). */
	default String getNamespaceURIForPrefix(String prefix) throws com.tibco.xml.data.primitive.PrefixToNamespaceResolver.PrefixNotFoundException {
		org.w3c.dom.Node n = ((com.tibco.xml.datamodel.nodes.DomXiNode) this).getDomNode();
		XiNode element = n instanceof org.w3c.dom.Attr ? com.tibco.xml.datamodel.nodes.DomXiNode.wrap(((org.w3c.dom.Attr) n).getOwnerElement()) : this;
		String uri = com.tibco.xml.nsutils.NamespaceManipulationUtils.createNamespaceImporter(element)
				.getNamespaceURIForPrefix(prefix == null || "xmlns".equals(prefix) ? "" : prefix);
		if (uri == null) {
			throw new com.tibco.xml.data.primitive.PrefixToNamespaceResolver.PrefixNotFoundException(prefix);
		}
		return uri;
	}

	/** Whether the element has attributes (namespace declarations aside). */
	default boolean hasAttributes() {
		return getFirstAttribute() != null;
	}
}
