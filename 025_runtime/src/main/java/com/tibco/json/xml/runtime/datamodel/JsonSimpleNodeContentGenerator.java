/*
 * Emits one element of the given name for a scalar JSON value, prefixed "tns" with that namespace
 * declared when one is given. Objects and arrays are refused, and a null, Java or JSON, gives an
 * empty element.
 */
package com.tibco.json.xml.runtime.datamodel;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentGenerator;
import org.genxdm.io.ContentHandler;

import com.fasterxml.jackson.databind.JsonNode;

/** Writes a JSON value of a simple type as an element of that name holding its text. */
public class JsonSimpleNodeContentGenerator implements ContentGenerator {

	private final JsonNode source;

	private final String namespace;

	private final String localName;

	public JsonSimpleNodeContentGenerator(JsonNode source, String namespace, String localName) {
		this.source = source;
		this.namespace = namespace == null ? "" : namespace;
		this.localName = localName;
	}

	public void write(ContentHandler handler) throws GenXDMException {
		if (source != null && source.isContainerNode()) {
			throw new GenXDMException("A simple value is expected for " + localName + ": " + source);
		}
		handler.startElement(namespace, localName, namespace.isEmpty() ? "" : "tns");
		if (!namespace.isEmpty()) {
			handler.namespace("tns", namespace);
		}
		if (source != null && !source.isNull()) {
			// Decimals are written without an exponent, so 1E+3 becomes "1000".
			handler.text(source.isBigDecimal() ? source.decimalValue().toPlainString() : source.asText());
		}
		handler.endElement();
	}
}
