package com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.xsd.util;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Reads a schema file into a tree of nodes: the schema's node holds its top-level elements; an
 * element whose type is complex (inline, or a complex type of the schema that its type names)
 * is a node of its child elements, any other is a simple node with its type's local name.
 */
public class XSDReadParse {

	private final String path;
	private final Map<String, Element> complexTypes = new HashMap<String, Element>();

	public XSDReadParse(String path) {
		this.path = path;
	}

	public Node parse() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element schema = factory.newDocumentBuilder().parse(new File(path)).getDocumentElement();
		for (Element child : children(schema)) {
			if ("complexType".equals(child.getLocalName())) {
				complexTypes.put(child.getAttribute("name"), child);
			}
		}
		Node root = new Node(schema.getAttribute("targetNamespace"));
		addElements(root, schema, new HashSet<Element>());
		return root;
	}

	/** Adds the elements declared in that schema part (through its sequences, choices and alls) to the node. */
	private void addElements(Node node, Element part, Set<Element> open) {
		for (Element child : children(part)) {
			String kind = child.getLocalName();
			if ("element".equals(kind)) {
				addElement(node, child, open);
			} else if ("sequence".equals(kind) || "choice".equals(kind) || "all".equals(kind)
					|| "complexContent".equals(kind) || "extension".equals(kind)) {
				addElements(node, child, open);
			}
		}
	}

	private void addElement(Node node, Element element, Set<Element> open) {
		String name = element.hasAttribute("name") ? element.getAttribute("name") : localName(element.getAttribute("ref"));
		Element complexType = null;
		for (Element child : children(element)) {
			if ("complexType".equals(child.getLocalName())) {
				complexType = child;
			}
		}
		String type = localName(element.getAttribute("type"));
		if (complexType == null && !type.isEmpty()) {
			complexType = complexTypes.get(type);
		}
		if (complexType == null || !open.add(complexType)) {
			node.getSimpleList().add(new SimpleNode(name, type));
			return;
		}
		Node complex = new Node(name);
		addElements(complex, complexType, open);
		open.remove(complexType);
		node.getComplexList().add(complex);
	}

	private static String localName(String qName) {
		return qName.substring(qName.indexOf(':') + 1);
	}

	private static Iterable<Element> children(Element parent) {
		java.util.List<Element> list = new java.util.ArrayList<Element>();
		for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(n.getNamespaceURI())) {
				list.add((Element) n);
			}
		}
		return list;
	}
}
