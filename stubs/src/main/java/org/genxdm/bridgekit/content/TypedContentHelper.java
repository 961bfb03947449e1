// Stand-in for the XML data-model library's content helper (org.genxdm.bridgekit.content): only what
// the project calls. Writes a tree of complex elements and text-only elements to a sequence builder.
package org.genxdm.bridgekit.content;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.io.SequenceHandler;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.ComponentProvider;

public class TypedContentHelper<A> {

    private final SequenceBuilder<?, A> builder;
    /** Prefix of each namespace bound so far. */
    private final Map<String, String> prefixes = new HashMap<String, String>();

    /** The schema components and atoms serve typed values; the elements written here hold text. */
    public TypedContentHelper(SequenceBuilder<?, A> builder, ComponentProvider components, AtomBridge<A> atoms) {
        this.builder = builder;
    }

    /** The handlers that the project hands in are the sequence builders of its typed contexts. */
    @SuppressWarnings("unchecked")
    public TypedContentHelper(SequenceHandler<A> handler, ComponentProvider components, AtomBridge<A> atoms) {
        this((SequenceBuilder<?, A>) handler, components, atoms);
    }

    /** Starts the document that holds the elements. */
    public void start() {
        builder.startDocument(null, null);
    }

    public void end() {
        builder.endDocument();
    }

    /**
     * Starts an element that holds elements, declaring the namespace bindings (prefix to URI) on it;
     * its prefix is the one bound to its namespace. The type is the declared one when null.
     */
    public void startComplex(String namespaceURI, String localName, Map<String, String> nsBindings, QName type) {
        if (nsBindings != null) {
            for (Map.Entry<String, String> binding : nsBindings.entrySet()) {
                prefixes.put(binding.getValue(), binding.getKey());
            }
        }
        builder.startElement(namespaceURI, localName, prefix(namespaceURI));
        if (nsBindings != null) {
            for (Map.Entry<String, String> binding : nsBindings.entrySet()) {
                builder.namespace(binding.getKey(), binding.getValue());
            }
        }
    }

    public void endComplex() {
        builder.endElement();
    }

    /** An element holding the value as text; empty when the value is null. */
    public void simpleElement(String namespaceURI, String localName, String value) {
        builder.startElement(namespaceURI, localName, prefix(namespaceURI));
        if (value != null) {
            builder.text(value);
        }
        builder.endElement();
    }

    private String prefix(String namespaceURI) {
        String prefix = prefixes.get(namespaceURI == null ? "" : namespaceURI);
        return prefix == null ? "" : prefix;
    }
}
