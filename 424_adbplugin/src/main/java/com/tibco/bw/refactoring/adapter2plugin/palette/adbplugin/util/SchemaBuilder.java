package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Makes the elements of a wrapper schema in a document, each named with the schema prefix it was
 * given ("xsd:" and "import" give an xsd:import element).
 */
public class SchemaBuilder {

	private final String prefix;
	private final Document doc;

	public SchemaBuilder(String prefix, Document doc) {
		this.prefix = prefix;
		this.doc = doc;
	}

	public Element createElement(String name) {
		return doc.createElement(prefix + name);
	}
}
