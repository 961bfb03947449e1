/*
 * Static helpers over genxdm nodes, generic in the node type N so they work with any model the
 * engine supplies. Parsing and serializing go through a DocumentHandler, an empty output document
 * through the processing context's fragment builder, and child lookups through the Model. Null or
 * blank inputs give null from parse, serialize and child lookup, but an exception from
 * generateEmptyDocument.
 */
package com.tibco.bw.palette.netsuite.runtime.utils;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.xml.sax.InputSource;

/**
 * The palette's helpers on the engine's XML nodes: parse, serialize, an empty output document, and
 * a child element's node or text by local name.
 */
public class XMLUtility {

	/**
	 * Null handler or blank text returns null instead of parsing; errors from the handler itself
	 * propagate.
	 */
	public static <N> N parseDocument(DocumentHandler<N> handler, String xmlData) throws Exception {
		if (handler == null || xmlData == null || xmlData.trim().length() == 0) {
			return null;
		}
		return handler.parse(new InputSource(new StringReader(xmlData)), (java.net.URI) null);
	}

	public static <N> String serializeDocument(DocumentHandler<N> handler, N xDoc, ClassLoader classLoader) throws Exception {
		if (handler == null || xDoc == null) {
			return null;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Written as UTF-8 bytes and decoded with the same charset, so the returned text matches
		// what was written.
		handler.write(stream, xDoc, "UTF-8");
		return new String(stream.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * A missing context or blank root name throws; the result is a document with one empty root
	 * element, prefixed "nsroot", in the given namespace.
	 */
	public static <N> N generateEmptyDocument(ProcessingContext<N> processContext, String rootName, String namespace) {
		if (processContext == null || rootName == null || rootName.trim().length() == 0) {
			throw new IllegalArgumentException();
		}
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		builder.startDocument(null, "xml");
		builder.startElement(namespace, rootName, "nsroot");
		builder.endElement();
		builder.endDocument();
		return builder.getNode();
	}

	/**
	 * Matches on local name only, ignoring namespace, and returns the first match in document
	 * order.
	 */
	public static <N> N getChildByName(Model<N> model, N node, String childName) {
		if (model == null || node == null || childName == null) {
			return null;
		}
		for (N child : model.getChildElements(node)) {
			if (childName.equals(model.getLocalName(child))) {
				return child;
			}
		}
		return null;
	}

	public static <N> String getChildStringValue(Model<N> model, N node, String childName) {
		N child = getChildByName(model, node, childName);
		// A missing child yields an empty string rather than null.
		return child == null ? "" : model.getStringValue(child);
	}
}
