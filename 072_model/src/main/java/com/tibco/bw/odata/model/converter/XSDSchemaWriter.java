/*
 * Turns SAX-style events into XML text, handing each piece to the subclass's write as it goes and
 * calling flush at endDocument. Namespace mappings announced before an element are attached to
 * that element's start tag.
 */
package com.tibco.bw.odata.model.converter;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Writes the XML Schema that a converter produces, from SAX-like events, as XML text. A subclass
 * says where the text goes ({@link #write}, {@link #flush}) and hands it back.
 */
public abstract class XSDSchemaWriter {

	/**
	 * Insertion order keeps the xmlns attributes in the order the mappings were announced.
	 */
	private final Map<String, String> pendingPrefixes = new LinkedHashMap<String, String>();

	protected abstract void write(String xsdSchemaContent) throws IOException;

	protected abstract void flush() throws IOException;

	public abstract InputStream getInputStream() throws IOException;

	public abstract String getStringContent() throws IOException;

	public void startDocument() throws SAXException {
		out("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
	}

	public void endDocument() throws SAXException {
		try {
			flush();
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}

	/** The namespace is declared on the next element started. */
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
		pendingPrefixes.put(prefix, uri);
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		StringBuilder b = new StringBuilder("<").append(qName);
		for (Map.Entry<String, String> e : pendingPrefixes.entrySet()) {
			// An empty prefix becomes a default xmlns declaration.
			b.append(e.getKey().isEmpty() ? " xmlns" : " xmlns:" + e.getKey()).append("=\"").append(escape(e.getValue())).append('"');
		}
		// Cleared so the mappings go only on this element, not on its descendants.
		pendingPrefixes.clear();
		for (int i = 0; atts != null && i < atts.getLength(); i++) {
			b.append(' ').append(atts.getQName(i)).append("=\"").append(escape(atts.getValue(i))).append('"');
		}
		out(b.append('>').toString());
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		out("</" + qName + ">");
	}

	/**
	 * An IOException from write is wrapped in a SAXException so the event methods keep SAX's
	 * signatures.
	 */
	private void out(String s) throws SAXException {
		try {
			write(s);
		} catch (IOException e) {
			throw new SAXException(e);
		}
	}

	/**
	 * The ampersand is replaced first so the entities added next are not escaped again: a<"b
	 * becomes a&lt;&quot;b.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
