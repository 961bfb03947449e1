// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.mutable;

import org.genxdm.Model;

public interface MutableModel<N> extends Model<N> {
    NodeFactory<N> getFactory(N node);
    /** Appends child (taken over from another document if need be) and returns it. */
    N appendChild(N parent, N child);
    N insertBefore(N parent, N newChild, N refChild);
    /** Inserts content as the sibling before target and returns it. */
    N insertBefore(N target, N content);
    N removeChild(N parent, N child);
    N setAttribute(N element, N attribute);
    N copyNode(N node, boolean deep);
    /** Sets the attribute node on the element (replacing one of the same name) and returns it. */
    N insertAttribute(N element, N attribute);
    /** Declares the prefix for the namespace on the element and returns the declaration node. */
    N insertNamespace(N element, String prefix, String namespaceURI);
    /** Takes the node out of its parent and returns it. */
    N delete(N node);
    Iterable<N> deleteChildren(N node);
    void appendChildren(N parent, Iterable<N> children);
    /** Replaces the content of the node by the text value; returns the old string value. */
    String replaceValue(N node, String value);
}
