// Stand-in for the engine's XML helpers (com.tibco.genxdm.extras): only what the project calls.
package com.tibco.genxdm.extras.io;

import java.io.IOException;
import java.net.URI;

import org.genxdm.io.ContentFilter;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;

/**
 * Indents element content: each child element starts on its own line, two spaces deeper than its
 * parent. Whitespace-only text between elements is dropped; an element holding text keeps it as
 * it is, on one line.
 */
public class PrettyPrintFilter implements ContentFilter {
    private static final String INDENT = "  ";
    private ContentHandler output;
    private int depth;
    private boolean childElement;
    private StringBuilder pendingText = new StringBuilder();
    private boolean hasText;

    public PrettyPrintFilter(ContentHandler output) {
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
        if (!flushText() && depth > 0) {
            indent(depth);
        }
        output.startElement(namespaceURI, localName, prefix);
        depth++;
        childElement = false;
        hasText = false;
    }

    public void endElement() {
        boolean text = flushText() || hasText;
        depth--;
        if (childElement && !text) {
            indent(depth);
        }
        output.endElement();
        childElement = true;
        hasText = false;
    }

    public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
        output.attribute(namespaceURI, localName, prefix, value, type);
    }

    public void namespace(String prefix, String namespaceURI) {
        output.namespace(prefix, namespaceURI);
    }

    public void text(String data) {
        if (data != null) {
            pendingText.append(data);
        }
    }

    public void comment(String value) {
        flushText();
        output.comment(value);
    }

    public void processingInstruction(String target, String data) {
        flushText();
        output.processingInstruction(target, data);
    }

    public void flush() throws IOException {
        output.flush();
    }

    public void close() throws IOException {
        output.close();
    }

    /** Passes on the text gathered since the last tag, unless it is only whitespace; true if passed. */
    private boolean flushText() {
        String text = pendingText.toString();
        pendingText.setLength(0);
        if (text.trim().isEmpty()) {
            return false;
        }
        output.text(text);
        hasText = true;
        return true;
    }

    private void indent(int level) {
        StringBuilder sb = new StringBuilder("\n");
        for (int i = 0; i < level; i++) {
            sb.append(INDENT);
        }
        output.text(sb.toString());
    }
}
