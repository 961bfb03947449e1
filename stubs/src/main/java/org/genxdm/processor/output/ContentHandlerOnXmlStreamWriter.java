// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.output;

import java.net.URI;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;

/** Writes content events to a StAX writer; the document's start and end are the caller's. */
public class ContentHandlerOnXmlStreamWriter implements ContentHandler {
    private final XMLStreamWriter writer;

    public ContentHandlerOnXmlStreamWriter(XMLStreamWriter writer) {
        this.writer = writer;
    }

    private interface Write {
        void run() throws XMLStreamException;
    }

    private void write(Write write) {
        try {
            write.run();
        } catch (XMLStreamException e) {
            throw new GenXDMException(e);
        }
    }

    public void startDocument(URI documentURI, String docTypeDecl) {
    }

    public void endDocument() {
    }

    public void startElement(String namespaceURI, String localName, String prefix) {
        write(() -> writer.writeStartElement(prefix == null ? "" : prefix, localName, namespaceURI == null ? "" : namespaceURI));
    }

    public void endElement() {
        write(writer::writeEndElement);
    }

    public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
        write(() -> writer.writeAttribute(prefix == null ? "" : prefix, namespaceURI == null ? "" : namespaceURI, localName, value));
    }

    public void namespace(String prefix, String namespaceURI) {
        write(() -> writer.writeNamespace(prefix == null ? "" : prefix, namespaceURI));
    }

    public void text(String data) {
        write(() -> writer.writeCharacters(data));
    }

    public void comment(String value) {
        write(() -> writer.writeComment(value));
    }

    public void processingInstruction(String target, String data) {
        write(() -> writer.writeProcessingInstruction(target, data));
    }

    public void close() {
    }

    public void flush() {
        write(writer::flush);
    }
}
