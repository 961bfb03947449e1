/*
 * Passes every XML writing call to a wrapped writer and drops characters that XML 1.0 does not
 * allow from character data, attribute values, comments and CDATA on the way. All other calls go
 * through unchanged, and the wrapper keeps no state beyond the writer it wraps. The static filter
 * method does the cleaning, and each filtered write method calls it just before delegating.
 */
package com.tibco.bw.palette.facebook.runtime.utils;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes through another XML stream writer, leaving out of text and attribute values the characters
 * that XML 1.0 does not allow (control characters, lone surrogates, U+FFFE and U+FFFF), which Facebook's
 * answers may hold.
 */
public class EscapingXMLStreamWriter implements XMLStreamWriter {

	/**
	 * Receives every call; closing or flushing this wrapper acts directly on it.
	 */
	private final XMLStreamWriter writer;

	public EscapingXMLStreamWriter(XMLStreamWriter writer) {
		this.writer = writer;
	}

	/** The text without the characters that XML 1.0 does not allow. */
	static String filter(String text) {
		// A null input is passed on as null, so the wrapped writer decides what a null value
		// means.
		if (text == null) {
			return null;
		}
		// Sized to the input length because filtering can only remove characters.
		StringBuilder kept = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// A valid surrogate pair is kept whole, and the i + 1 check stops a high surrogate at
			// the very end from reading past the string. The ++i skips the low half. Without it,
			// that half would be tested alone in the next round and dropped, because it lies
			// outside both allowed ranges.
			if (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
				kept.append(c).append(text.charAt(++i));
			} else if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)) {
				kept.append(c);
			}
		}
		return kept.toString();
	}

	public void writeStartElement(String localName) throws XMLStreamException {
		writer.writeStartElement(localName);
	}

	public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException {
		writer.writeStartElement(namespaceURI, localName);
	}

	public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
		writer.writeStartElement(prefix, localName, namespaceURI);
	}

	public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException {
		writer.writeEmptyElement(namespaceURI, localName);
	}

	public void writeEmptyElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
		writer.writeEmptyElement(prefix, localName, namespaceURI);
	}

	public void writeEmptyElement(String localName) throws XMLStreamException {
		writer.writeEmptyElement(localName);
	}

	public void writeEndElement() throws XMLStreamException {
		writer.writeEndElement();
	}

	public void writeEndDocument() throws XMLStreamException {
		writer.writeEndDocument();
	}

	public void close() throws XMLStreamException {
		writer.close();
	}

	public void flush() throws XMLStreamException {
		writer.flush();
	}

	public void writeAttribute(String localName, String value) throws XMLStreamException {
		// Attribute values are filtered; the names and namespace are passed on as given.
		writer.writeAttribute(localName, filter(value));
	}

	public void writeAttribute(String prefix, String namespaceURI, String localName, String value) throws XMLStreamException {
		writer.writeAttribute(prefix, namespaceURI, localName, filter(value));
	}

	public void writeAttribute(String namespaceURI, String localName, String value) throws XMLStreamException {
		writer.writeAttribute(namespaceURI, localName, filter(value));
	}

	public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException {
		writer.writeNamespace(prefix, namespaceURI);
	}

	public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException {
		writer.writeDefaultNamespace(namespaceURI);
	}

	public void writeComment(String data) throws XMLStreamException {
		// Comment text is filtered like character data.
		writer.writeComment(filter(data));
	}

	public void writeProcessingInstruction(String target) throws XMLStreamException {
		// Processing-instruction targets and data, DTDs, entity names and namespaces are passed on
		// without filtering.
		writer.writeProcessingInstruction(target);
	}

	public void writeProcessingInstruction(String target, String data) throws XMLStreamException {
		writer.writeProcessingInstruction(target, data);
	}

	public void writeCData(String data) throws XMLStreamException {
		writer.writeCData(filter(data));
	}

	public void writeDTD(String dtd) throws XMLStreamException {
		writer.writeDTD(dtd);
	}

	public void writeEntityRef(String name) throws XMLStreamException {
		writer.writeEntityRef(name);
	}

	public void writeStartDocument() throws XMLStreamException {
		writer.writeStartDocument();
	}

	public void writeStartDocument(String version) throws XMLStreamException {
		writer.writeStartDocument(version);
	}

	public void writeStartDocument(String encoding, String version) throws XMLStreamException {
		writer.writeStartDocument(encoding, version);
	}

	public void writeCharacters(String text) throws XMLStreamException {
		writer.writeCharacters(filter(text));
	}

	public void writeCharacters(char[] text, int start, int len) throws XMLStreamException {
		// The slice is copied into a String so the same filter applies. A start or len outside the
		// array makes the String constructor throw IndexOutOfBoundsException before anything is
		// written.
		writer.writeCharacters(filter(new String(text, start, len)));
	}

	public String getPrefix(String uri) throws XMLStreamException {
		return writer.getPrefix(uri);
	}

	public void setPrefix(String prefix, String uri) throws XMLStreamException {
		writer.setPrefix(prefix, uri);
	}

	public void setDefaultNamespace(String uri) throws XMLStreamException {
		writer.setDefaultNamespace(uri);
	}

	public void setNamespaceContext(NamespaceContext context) throws XMLStreamException {
		writer.setNamespaceContext(context);
	}

	public NamespaceContext getNamespaceContext() {
		return writer.getNamespaceContext();
	}

	public Object getProperty(String name) {
		return writer.getProperty(name);
	}
}
