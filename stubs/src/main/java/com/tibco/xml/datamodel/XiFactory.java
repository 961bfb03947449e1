// Stand-in for the older XML data API's node factory: makes nodes of a new DOM document.
package com.tibco.xml.datamodel;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.nodes.DomXiNode;

import org.w3c.dom.Document;

public class XiFactory {

	private final Document document;

	XiFactory(Document document) {
		this.document = document;
	}

	/** A new empty document node. */
	public XiNode createDocument() {
		try {
			javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return DomXiNode.wrap(f.newDocumentBuilder().newDocument());
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An attribute; a "xmlns" or "xmlns:p" name declares a namespace. */
	public XiNode createAttribute(String name, String value) {
		String ns = name.equals("xmlns") || name.startsWith("xmlns:") ? "http://www.w3.org/2000/xmlns/" : null;
		org.w3c.dom.Attr a = document.createAttributeNS(ns, name);
		a.setValue(value);
		return DomXiNode.wrap(a);
	}

	/** An element; a local name "p:n" without namespace keeps its prefix as written. */
	public XiNode createElement(ExpandedName name) {
		return DomXiNode.wrap(name.getNamespaceURI().isEmpty() ? document.createElement(name.getLocalName())
				: document.createElementNS(name.getNamespaceURI(), name.getLocalName()));
	}
}
