// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.output;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;

/**
 * Writes content events as XML text. Namespace declarations are written where a prefix is used
 * and not yet bound in scope, so the text is namespace-well-formed whatever events arrive.
 */
public class ContentWriter implements ContentHandler {
    protected final Writer writer;
    private final Deque<String> names = new ArrayDeque<String>();
    private final Deque<Map<String, String>> scopes = new ArrayDeque<Map<String, String>>();
    private boolean startTagOpen;

    public ContentWriter(Writer writer) {
        this.writer = writer;
    }

    public void startDocument(URI documentURI, String docTypeDecl) {
    }

    public void endDocument() {
        closeStartTag();
    }

    public void startElement(String namespaceURI, String localName, String prefix) {
        String ns = namespaceURI == null ? "" : namespaceURI;
        String pfx = prefix == null ? "" : prefix;
        closeStartTag();
        String name = pfx.isEmpty() ? localName : pfx + ":" + localName;
        write("<" + name);
        names.push(name);
        scopes.push(new HashMap<String, String>());
        startTagOpen = true;
        declare(pfx, ns);
    }

    public void endElement() {
        String name = names.pop();
        scopes.pop();
        if (startTagOpen) {
            write("/>");
            startTagOpen = false;
        } else {
            write("</" + name + ">");
        }
    }

    public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
        String ns = namespaceURI == null ? "" : namespaceURI;
        String pfx = prefix == null ? "" : prefix;
        if (!ns.isEmpty()) {
            if (pfx.isEmpty()) {
                pfx = "ns" + scopes.size();
            }
            declare(pfx, ns);
        }
        write(" " + (pfx.isEmpty() ? localName : pfx + ":" + localName) + "=\"" + escape(value, true) + "\"");
    }

    public void namespace(String prefix, String namespaceURI) {
        declare(prefix == null ? "" : prefix, namespaceURI == null ? "" : namespaceURI);
    }

    public void text(String data) {
        closeStartTag();
        write(escape(data, false));
    }

    public void comment(String value) {
        closeStartTag();
        write("<!--" + value + "-->");
    }

    public void processingInstruction(String target, String data) {
        closeStartTag();
        write("<?" + target + (data == null || data.isEmpty() ? "" : " " + data) + "?>");
    }

    public void flush() throws IOException {
        writer.flush();
    }

    public void close() throws IOException {
        writer.flush();
    }

    /** The qualified name of the element being written, or null outside any element. */
    protected String currentElementName() {
        return names.peek();
    }

    protected void closeStartTag() {
        if (startTagOpen) {
            write(">");
            startTagOpen = false;
        }
    }

    protected void write(String text) {
        try {
            writer.write(text);
        } catch (IOException e) {
            throw new GenXDMException(e);
        }
    }

    private void declare(String prefix, String namespaceURI) {
        if (namespaceURI.equals(lookup(prefix)) || (prefix.equals("xml"))) {
            return;
        }
        if (prefix.isEmpty() && namespaceURI.isEmpty() && lookup(prefix) == null) {
            return;
        }
        scopes.peek().put(prefix, namespaceURI);
        write(" " + (prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix) + "=\"" + escape(namespaceURI, true) + "\"");
    }

    private String lookup(String prefix) {
        for (Map<String, String> scope : scopes) {
            String ns = scope.get(prefix);
            if (ns != null) {
                return ns;
            }
        }
        return null;
    }

    static String escape(String text, boolean attribute) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append(attribute ? "&quot;" : "\""); break;
            case '\n': sb.append(attribute ? "&#10;" : "\n"); break;
            case '\r': sb.append("&#13;"); break;
            case '\t': sb.append(attribute ? "&#9;" : "\t"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
