/*
 * Collects the text of one element of a simple type. When the outermost element closes, it turns
 * that text into a Jackson value by the type: a boolean, an exact decimal number or a string.
 * Attributes and the other events are ignored. reset clears the text, depth and result for reuse.
 */
package com.tibco.json.xml.runtime.datamodel;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;

import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;
import org.genxdm.xs.types.SimpleType;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;

/** Builds the JSON value of an element of a simple type: its text, as a string, number or boolean by the type. */
public class JsonSimpleNodeBuilder implements ContentHandler {

	private final SimpleType type;

	private final StringBuilder text = new StringBuilder();

	/**
	 * Nesting depth, so that only the end of the outermost element produces the node; the text of
	 * any nested elements is appended too.
	 */
	private int depth;

	private JsonNode node;

	public JsonSimpleNodeBuilder(SimpleType type) {
		this.type = type;
	}

	public void reset() {
		text.setLength(0);
		depth = 0;
		node = null;
	}

	public JsonNode getNode() {
		return node;
	}

	public void startElement(String namespaceURI, String localName, String prefix) {
		depth++;
	}

	public void endElement() {
		if (--depth == 0) {
			String value = text.toString();
			JsonNodeFactory nodes = JsonNodeFactory.withExactBigDecimals(true);
			if (SchemaElements.isBoolean(type)) {
				// Only "true" or "1", after trimming, give true; anything else, empty text
				// included, gives false.
				node = nodes.booleanNode("true".equals(value.trim()) || "1".equals(value.trim()));
			} else if (SchemaElements.isNumber(type) && !value.trim().isEmpty()) {
				try {
					node = nodes.numberNode(new BigDecimal(value.trim()));
				} catch (NumberFormatException e) {
					node = nodes.textNode(value);
				}
			} else {
				node = nodes.textNode(value);
			}
		}
	}

	public void text(String data) {
		text.append(data);
	}

	public void startDocument(URI documentURI, String docTypeDecl) {
	}

	public void endDocument() {
	}

	public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
	}

	public void namespace(String prefix, String namespaceURI) {
	}

	public void comment(String value) {
	}

	public void processingInstruction(String target, String data) {
	}

	public void close() throws IOException {
	}

	public void flush() throws IOException {
	}
}
