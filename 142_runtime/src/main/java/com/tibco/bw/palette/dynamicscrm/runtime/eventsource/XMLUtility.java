/*
 * Static helpers over genxdm's generic node type N: they parse a string into a document, serialize
 * a document back to UTF-8 text, fetch the first child element by name and build a document
 * holding one empty root element. Null or blank inputs yield null or "" instead of an exception,
 * except in generateEmptyDocument, which throws.
 */
package com.tibco.bw.palette.dynamicscrm.runtime.eventsource;

import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.xml.sax.InputSource;

public class XMLUtility {

	public static <N> N parseDocument(DocumentHandler<N> handler, String xmlData) throws Exception {
		// Returns null when the handler is null or xmlData is null or whitespace; parse errors
		// propagate to the caller.
		if ((handler != null) && !StringUtility.isNullOrWhitespace(xmlData)) {
			N xdoc = null;
			try {
				InputSource is = new InputSource(new StringReader(xmlData));
				xdoc = handler.parse(is, (java.net.URI) null); // no system id
			} catch (Exception e) {
				throw e;
			}
			return xdoc;
		}

		return null;
	}
	public static <N> String getChildStringValue(Model<N> model, N node, String childName) {
		N childNode = getChildElementByName(model,node,childName);
		// A missing child yields "", so callers can't tell an absent element from an empty one.
		return (childNode == null) ? "" : model.getStringValue(childNode);
	}
	public static <N> N getChildElementByName(Model<N> model, N node, String childName) {
		if ((model != null) && (node != null) && !StringUtility.isNullOrWhitespace(childName)) {
			// The namespace is passed as null, and only the first matching child is returned.
			Iterable<N> it = model.getChildElementsByName(node, null, childName);
			N childNode = null;
			if (it.iterator().hasNext()){
				childNode = it.iterator().next();
				return childNode;
			}
		}

		return null;
	}
	public static <N> String serializeDocument(DocumentHandler<N> handler, N xDoc) throws Exception {
		if ((handler != null) && (xDoc != null)) {
			try {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The document is encoded and decoded with the same UTF-8 charset so its text
				// round-trips; failures are printed and rethrown.
				handler.write(stream, xDoc, "UTF-8");
				String str = stream.toString("UTF-8");
				return str;
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		return null;
	}
    

	
	public static <N> N generateEmptyDocument(ProcessingContext<N> processContext, String rootName,String namespace) {
		if ((processContext == null) || StringUtility.isNullOrWhitespace(rootName)) {
			throw new IllegalArgumentException();
		}



		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		try {
			builder.startDocument(null, "xml");
			// The root element always gets the prefix "nsroot"; a checked failure from the builder
			// is wrapped in a RuntimeException.
			builder.startElement(namespace, rootName, "nsroot");
			builder.endElement();
		    builder.endDocument();
		    N xDoc = builder.getNode();
			return xDoc;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}



}
