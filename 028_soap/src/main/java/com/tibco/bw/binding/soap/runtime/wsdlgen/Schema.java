package com.tibco.bw.binding.soap.runtime.wsdlgen;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One schema document of a SchemaSet: its target namespace, its root element, where it was read
 * from, and the locations of the documents it includes and imports, resolved against that place.
 */
public class Schema {

	private static final String XS = "http://www.w3.org/2001/XMLSchema";

	private String namespace;

	private Element root;

	private URI sourceUri;

	private final List<String> includes = new ArrayList<String>();

	private final Map<String, String> imports = new HashMap<String, String>();

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public Element getRoot() {
		return root;
	}

	public void setRoot(Element root) {
		this.root = root;
	}

	public URI getSourceUri() {
		return sourceUri;
	}

	public void setSourceUri(URI sourceUri) {
		this.sourceUri = sourceUri;
	}

	/** The locations of the included documents. */
	public List<String> getIncludes() {
		return includes;
	}

	/** The schema locations of the imports, by namespace; null where an import names none. */
	public Map<String, String> getImports() {
		return imports;
	}

	public void handleIncludes() {
		for (Element include : children("include")) {
			includes.add(resolve(include.getAttribute("schemaLocation")));
		}
	}

	public void handleImports() {
		for (Element xsdImport : children("import")) {
			imports.put(xsdImport.getAttribute("namespace"),
					xsdImport.hasAttribute("schemaLocation") ? resolve(xsdImport.getAttribute("schemaLocation")) : null);
		}
	}

	private String resolve(String location) {
		return sourceUri == null ? location : sourceUri.resolve(location).toString();
	}

	private List<Element> children(String localName) {
		List<Element> result = new ArrayList<Element>();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && XS.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName())) {
				result.add((Element) n);
			}
		}
		return result;
	}
}
