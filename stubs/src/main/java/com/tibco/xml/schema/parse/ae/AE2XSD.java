// Stand-in for the older XML library's exporter of AE schemas to XSD: a small working converter of the AE class
// descriptions that the migrators read (namespace http://www.tibco.com/xmlns/aemeta/types/2002: classes and their
// attributes, sequences, RPC classes and their operations' parameters) into one XSD a document.
package com.tibco.xml.schema.parse.ae;

import com.tibco.xml.schema.SmNamespaceProvider;
import com.tibco.xml.tns.impl.TargetNamespaceCache;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AE2XSD {

	public static final AE2XSD EXPORTER = new AE2XSD();

	private static final String AE = "http://www.tibco.com/xmlns/aemeta/types/2002";

	private static final String XSD = "http://www.w3.org/2001/XMLSchema";

	/** The XSDs' namespaces: this, then the AE schema's path below the AE schemas folder, without its extension. */
	private static final String NAMESPACE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/";

	private static final String FOLDER = "/AESchemas/";

	/** The XSD types' names by AE scalar type. */
	private static final Map<String, String> SCALARS = new HashMap<String, String>();
	static {
		String[] pairs = { "string", "string", "char", "string", "boolean", "boolean", "i1", "byte", "i2", "short", "i4", "int", "i8",
				"long", "u1", "unsignedByte", "u2", "unsignedShort", "u4", "unsignedInt", "u8", "unsignedLong", "r4", "float", "r8",
				"double", "fixed", "decimal", "binary", "base64Binary", "date", "date", "time", "time", "dateTime", "dateTime", "any",
				"anyType" };
		for (int i = 0; i < pairs.length; i += 2) {
			SCALARS.put(pairs[i], pairs[i + 1]);
		}
	}

	/**
	 * Writes each AE schema document of the cache that lies in an AE schemas folder as
	 * {@code <outputFolder>/<its path below that folder>.xsd}.
	 */
	public void exportSchemas(String outputFolder, TargetNamespaceCache cache, SmNamespaceProvider schemas) throws Exception {
		Map<String, Document> byPath = new LinkedHashMap<String, Document>();
		for (Map.Entry<String, Document> document : cache.getDocuments().entrySet()) {
			String path = path(document.getKey());
			if (path != null) {
				byPath.put(path, document.getValue());
			}
		}
		for (Map.Entry<String, Document> document : byPath.entrySet()) {
			Document xsd = new Export(document.getKey(), byPath).convert(document.getValue().getDocumentElement());
			File file = new File(outputFolder, document.getKey() + ".xsd");
			file.getParentFile().mkdirs();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(xsd), new StreamResult(file));
		}
	}

	/** "…/AESchemas/ae/ADB/Orders.aeschema" gives "ae/ADB/Orders"; a reference's file part the same; else null. */
	static String path(String location) {
		int folder = location.indexOf(FOLDER);
		if (folder < 0 || !location.endsWith(".aeschema")) {
			return null;
		}
		return location.substring(folder + FOLDER.length(), location.length() - ".aeschema".length());
	}

	/**
	 * An AE name as an XML name: '_' doubled, '^' as "_caret_", another character that no name takes as "_x<hex>_",
	 * and a '_' before a name that begins with neither a letter nor '_' ("^reply^A_B^op" gives
	 * "__caret_reply_caret_A__B_caret_op").
	 */
	static String xmlName(String name) {
		StringBuilder xml = new StringBuilder();
		if (!name.isEmpty() && !Character.isLetter(name.charAt(0)) && name.charAt(0) != '_') {
			xml.append('_');
		}
		for (char c : name.toCharArray()) {
			if (c == '_') {
				xml.append("__");
			} else if (c == '^') {
				xml.append("_caret_");
			} else if (Character.isLetterOrDigit(c) || c == '-' || c == '.') {
				xml.append(c);
			} else {
				xml.append("_x").append(Integer.toHexString(c)).append('_');
			}
		}
		return xml.toString();
	}

	/** The child elements of the AE namespace of that name. */
	private static Iterable<Element> children(Element parent, String name) {
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && AE.equals(child.getNamespaceURI()) && name.equals(child.getLocalName())) {
				children.add((Element) child);
			}
		}
		return children;
	}

	private static String text(Element parent, String name) {
		for (Element child : children(parent, name)) {
			return child.getTextContent().trim();
		}
		return null;
	}

	/** One AE schema document's export. */
	private static final class Export {

		private final String path;

		private final Map<String, Document> byPath;

		private final Map<String, String> prefixes = new LinkedHashMap<String, String>();

		private Document xsd;

		private Element schema;

		Export(String path, Map<String, Document> byPath) {
			this.path = path;
			this.byPath = byPath;
		}

		Document convert(Element repository) throws Exception {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			xsd = factory.newDocumentBuilder().newDocument();
			schema = xsd.createElementNS(XSD, "xsd:schema");
			schema.setAttribute("xmlns:tns", NAMESPACE + path);
			schema.setAttribute("targetNamespace", NAMESPACE + path);
			schema.setAttribute("elementFormDefault", "unqualified");
			xsd.appendChild(schema);
			for (Element aeClass : children(repository, "class")) {
				String name = xmlName(aeClass.getAttribute("name"));
				Element type = xsdElement(schema, "complexType");
				type.setAttribute("name", name);
				Element sequence = xsdElement(type, "sequence");
				for (Element attribute : children(aeClass, "attribute")) {
					member(sequence, text(attribute, "name"), text(attribute, "attributeType"));
				}
				Element element = xsdElement(schema, "element");
				element.setAttribute("name", name);
				element.setAttribute("type", "tns:" + name);
			}
			// an operation's request holds its parameters of direction "in" or another, its reply those of "out" or another
			for (Element rpcClass : children(repository, "rpcClass")) {
				for (Element operation : children(rpcClass, "operation")) {
					for (String message : new String[] { "request", "reply" }) {
						Element element = xsdElement(schema, "element");
						element.setAttribute("name", xmlName("^" + message + "^" + rpcClass.getAttribute("name") + "^" + text(operation, "name")));
						Element sequence = xsdElement(xsdElement(element, "complexType"), "sequence");
						for (Element parameter : children(operation, "parameter")) {
							if (!(message.equals("request") ? "out" : "in").equals(text(parameter, "direction"))) {
								member(sequence, text(parameter, "name"), text(parameter, "parameterType"));
							}
						}
					}
				}
			}
			return xsd;
		}

		private Element xsdElement(Element parent, String name) {
			Element element = xsd.createElementNS(XSD, "xsd:" + name);
			// the imports stand first
			if (name.equals("import")) {
				parent.insertBefore(element, parent.getFirstChild());
			} else {
				parent.appendChild(element);
			}
			return element;
		}

		/** An element of a class's or message's sequence, repeated when its type is a sequence. */
		private void member(Element sequence, String name, String aeType) {
			Element element = xsdElement(sequence, "element");
			element.setAttribute("name", xmlName(name));
			element.setAttribute("minOccurs", "0");
			String type = aeType == null ? "any" : aeType;
			while (kind(type).startsWith("sequence.")) {
				element.setAttribute("maxOccurs", "unbounded");
				type = elementType(type);
			}
			element.setAttribute("type", xsdType(type));
		}

		/** The part of a reference after '#', or the whole of a scalar type's name. */
		private static String kind(String reference) {
			return reference.substring(reference.indexOf('#') + 1);
		}

		/** The element type of the sequence that a reference names ("…#sequence.sequence[ZROW]"), in its document. */
		private String elementType(String reference) {
			String name = kind(reference).substring("sequence.".length());
			Document document = document(reference);
			if (document != null) {
				for (Element sequence : children(document.getDocumentElement(), "sequence")) {
					if (name.equals(sequence.getAttribute("name")) && text(sequence, "elementType") != null) {
						String type = text(sequence, "elementType");
						// a reference without a file stands in the sequence's document
						return type.startsWith("#") && reference.indexOf('#') > 0 ? reference.substring(0, reference.indexOf('#')) + type : type;
					}
				}
			}
			throw new IllegalArgumentException("No sequence " + reference + " in the AE schemas of " + path);
		}

		private Document document(String reference) {
			String file = reference.substring(0, Math.max(reference.indexOf('#'), 0));
			return byPath.get(file.isEmpty() ? path : path(file));
		}

		private String xsdType(String reference) {
			String kind = kind(reference);
			if (kind.startsWith("class.")) {
				return prefix(reference.substring(0, Math.max(reference.indexOf('#'), 0))) + ":" + xmlName(kind.substring("class.".length()));
			}
			String scalar = SCALARS.get(kind.startsWith("scalar.") ? kind.substring("scalar.".length()) : kind);
			if (scalar == null) {
				throw new IllegalArgumentException("Unknown AE type " + reference + " in the AE schema " + path);
			}
			return "xsd:" + scalar;
		}

		/** The prefix of a referenced document's namespace: tns for this one, else imported from its XSD. */
		private String prefix(String file) {
			String other = file.isEmpty() ? path : path(file);
			if (other == null || other.equals(path)) {
				return "tns";
			}
			String prefix = prefixes.get(other);
			if (prefix == null) {
				prefix = "ns" + prefixes.size();
				prefixes.put(other, prefix);
				schema.setAttribute("xmlns:" + prefix, NAMESPACE + other);
				Element imported = xsdElement(schema, "import");
				imported.setAttribute("namespace", NAMESPACE + other);
				Path folder = Paths.get(path).getParent();
				String location = (folder == null ? Paths.get(other) : folder.relativize(Paths.get(other))).toString().replace('\\', '/');
				imported.setAttribute("schemaLocation", location + ".xsd");
			}
			return prefix;
		}
	}
}
