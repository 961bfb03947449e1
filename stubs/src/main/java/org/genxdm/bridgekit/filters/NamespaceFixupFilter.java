
/*
 * Holds back each element start, with the namespace declarations and attributes that follow it,
 * until the next event arrives. flushStart then writes the start, every declaration given plus any
 * binding that the element's prefix or a namespaced attribute's prefix still needs, and then the
 * attributes. It pushes these bindings as a scope, which endElement pops. Prefixes are looked up
 * innermost scope first, and the empty prefix falls back to no namespace.
 */
package org.genxdm.bridgekit.filters;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.io.ContentFilter;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;

/**
 * Passes the events on, and declares each prefix that an element or attribute uses where no declaration in scope
 * binds it to the name's namespace.
 */
public class NamespaceFixupFilter implements ContentFilter {
    private ContentHandler output;
    /** The bindings declared by each open element, innermost first. */
    private final Deque<Map<String, String>> scopes = new ArrayDeque<Map<String, String>>();
    private String[] element;
    private final Map<String, String> declared = new HashMap<String, String>();
    private final List<Object[]> attributes = new ArrayList<Object[]>();

    public void setOutputContentHandler(ContentHandler output) {
        this.output = output;
    }

    public void startDocument(URI documentURI, String docTypeDecl) { output.startDocument(documentURI, docTypeDecl); }
    public void endDocument() { output.endDocument(); }

    public void startElement(String namespaceURI, String localName, String prefix) {
        flushStart();
        element = new String[] { namespaceURI == null ? "" : namespaceURI, localName, prefix == null ? "" : prefix };
    }

    public void namespace(String prefix, String namespaceURI) {
        declared.put(prefix == null ? "" : prefix, namespaceURI);
    }

    public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
        attributes.add(new Object[] { namespaceURI == null ? "" : namespaceURI, localName, prefix == null ? "" : prefix, value, type });
    }

    public void endElement() {
        flushStart();
        scopes.pop();
        output.endElement();
    }

    public void text(String data) { flushStart(); output.text(data); }
    public void comment(String value) { flushStart(); output.comment(value); }
    public void processingInstruction(String target, String data) { flushStart(); output.processingInstruction(target, data); }
    public void close() throws IOException { output.close(); }
    public void flush() throws IOException { output.flush(); }

    private void flushStart() {
        if (element == null) {
            return;
        }
        Map<String, String> scope = new HashMap<String, String>(declared);
        bind(scope, element[2], element[0]);
        for (Object[] attribute : attributes) {
            if (!((String) attribute[0]).isEmpty()) {
                bind(scope, (String) attribute[2], (String) attribute[0]);
            }
        }
        output.startElement(element[0], element[1], element[2]);
        for (Map.Entry<String, String> binding : scope.entrySet()) {
            output.namespace(binding.getKey(), binding.getValue());
        }
        for (Object[] a : attributes) {
            output.attribute((String) a[0], (String) a[1], (String) a[2], (String) a[3], (DtdAttributeKind) a[4]);
        }
        scopes.push(scope);
        element = null;
        declared.clear();
        attributes.clear();
    }

    /** Declares prefix for namespaceURI on this element unless it is bound so already. */
    private void bind(Map<String, String> scope, String prefix, String namespaceURI) {
        if (scope.containsKey(prefix) || namespaceURI.equals(inScope(prefix))) {
            return;
        }
        scope.put(prefix, namespaceURI);
    }

    private String inScope(String prefix) {
        for (Map<String, String> scope : scopes) {
            if (scope.containsKey(prefix)) {
                return scope.get(prefix);
            }
        }
        return prefix.isEmpty() ? "" : null;
    }
}
