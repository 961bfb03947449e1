// Stand-in for the older XML data API's schema reader: an XML Schema document read into a schema of elements and types.
package com.tibco.xml.schema.parse;

import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.schema.build.MutableElement;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;
import com.tibco.xml.schema.SmParticle;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class SmParseSupport {

	private SmParseSupport() {
	}

	/**
	 * The schema's top-level elements and named complex types, with the child elements of their
	 * sequences, choices and alls; a source with no stream or reader is a missing file.
	 */
	public static SmSchema parseSchema(InputSource source) throws SAXException, IOException {
		if (source.getByteStream() == null && source.getCharacterStream() == null && source.getSystemId() == null) {
			throw new FileNotFoundException("no schema to read");
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element root;
		try {
			root = f.newDocumentBuilder().parse(source).getDocumentElement();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		if (!XSDL.NAMESPACE.equals(root.getNamespaceURI()) || !"schema".equals(root.getLocalName())) {
			throw new SAXException("not an XML Schema: " + root.getNodeName());
		}
		MutableSchema schema = new MutableSchema();
		schema.setLocation(source.getSystemId());
		schema.setNamespace(root.getAttribute("targetNamespace"));
		// named types first, so that elements and particles can refer to any of them
		for (Element c = first(root); c != null; c = next(c)) {
			// A named simpleType also becomes a particle-less complex type here, with no base type
			// and so no value type, where XML Schema keeps it a simple type with the values of its
			// base.
			if (c.getLocalName().endsWith("Type") && c.hasAttribute("name")) {
				MutableSupport.createType(schema, c.getAttribute("name"));
			}
		}
		for (Element c = first(root); c != null; c = next(c)) {
			if ("complexType".equals(c.getLocalName())) {
				readContent(schema, c, (MutableType) schema.getComponent(SmSchema.TYPE, c.getAttribute("name")));
			} else if ("element".equals(c.getLocalName())) {
				MutableSupport.createElement(schema, c.getAttribute("name"), typeOf(schema, c));
			}
		}
		return schema;
	}

	private static void readContent(MutableSchema schema, Element parent, MutableType type) throws SAXException {
		for (Element c = first(parent); c != null; c = next(c)) {
			String kind = c.getLocalName();
			if (kind.equals("sequence") || kind.equals("choice") || kind.equals("all")
					|| kind.equals("complexContent") || kind.equals("extension")) {
				readContent(schema, c, type);
			} else if (kind.equals("element")) {
				int min = c.hasAttribute("minOccurs") ? Integer.parseInt(c.getAttribute("minOccurs")) : 1;
				String maxText = c.getAttribute("maxOccurs");
				int max = maxText.isEmpty() ? 1 : maxText.equals("unbounded") ? SmParticle.UNBOUNDED : Integer.parseInt(maxText);
				// A ref to a top-level element that is declared further down fails here, while XML
				// Schema lets global declarations stand in any order.
				if (c.hasAttribute("ref")) {
					SmElement ref = (SmElement) schema.getComponent(SmSchema.ELEMENT, local(c.getAttribute("ref")));
					if (ref == null) {
						throw new SAXException("element " + c.getAttribute("ref") + " is not declared before its reference");
					}
					type.getParticles().add(new com.tibco.xml.schema.impl.DefaultParticle(ref, min, max));
				} else {
					MutableElement e = MutableSupport.addLocalElement(type, c.getAttribute("name"), null, min, max);
					e.setType(typeOf(schema, c));
				}
			}
		}
	}

	/** The element's type: a built-in or named one by its type attribute, an inline one, or anyType. */
	private static SmType typeOf(MutableSchema schema, Element element) throws SAXException {
		if (element.hasAttribute("type")) {
			String ref = element.getAttribute("type");
			String prefix = ref.indexOf(':') < 0 ? null : ref.substring(0, ref.indexOf(':'));
			if (XSDL.NAMESPACE.equals(element.lookupNamespaceURI(prefix))) {
				return XSDL.getType(local(ref));
			}
			SmType type = (SmType) schema.getComponent(SmSchema.TYPE, local(ref));
			if (type == null) {
				throw new SAXException("type " + ref + " of element " + element.getAttribute("name") + " is not defined");
			}
			return type;
		}
		for (Element c = first(element); c != null; c = next(c)) {
			if ("complexType".equals(c.getLocalName())) {
				MutableType type = MutableSupport.createType(schema, null);
				readContent(schema, c, type);
				return type;
			}
			// Any inline simple type gives xsd:string here, whatever its restriction base, where
			// XML Schema gives it the values of that base.
			if ("simpleType".equals(c.getLocalName())) {
				return XSDL.STRING;
			}
		}
		return XSDL.ANY_TYPE;
	}

	private static String local(String qname) {
		return qname.substring(qname.indexOf(':') + 1);
	}

	private static Element first(Node parent) {
		return element(parent.getFirstChild());
	}

	private static Element next(Node node) {
		return element(node.getNextSibling());
	}

	private static Element element(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}
}
