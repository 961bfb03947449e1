// Stand-in for the engine's XML helpers (com.tibco.genxdm.extras): only what the project calls.
package com.tibco.genxdm.extras.io;

import java.io.IOException;
import java.net.URI;

import org.genxdm.io.ContentFilter;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;

/** Writes the root element with no prefix, its namespace becoming the default namespace. */
public class RootPrefixChangingFilter implements ContentFilter {
    private ContentHandler output;
    private int depth;

    public RootPrefixChangingFilter(ContentHandler output) {
        this.output = output;
    }

    public void setOutputContentHandler(ContentHandler output) {
        this.output = output;
    }

    public void startDocument(URI documentURI, String docTypeDecl) {
        output.startDocument(documentURI, docTypeDecl);
    }

    public void endDocument() {
        output.endDocument();
    }

    public void startElement(String namespaceURI, String localName, String prefix) {
        output.startElement(namespaceURI, localName, depth == 0 ? "" : prefix);
        depth++;
    }

    public void endElement() {
        depth--;
        output.endElement();
    }

    public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
        output.attribute(namespaceURI, localName, prefix, value, type);
    }

    public void namespace(String prefix, String namespaceURI) {
        output.namespace(prefix, namespaceURI);
    }

    public void text(String data) {
        output.text(data);
    }

    public void comment(String value) {
        output.comment(value);
    }

    public void processingInstruction(String target, String data) {
        output.processingInstruction(target, data);
    }

    public void flush() throws IOException {
        output.flush();
    }

    public void close() throws IOException {
        output.close();
    }
}
