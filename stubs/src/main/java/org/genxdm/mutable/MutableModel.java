// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.mutable;

import org.genxdm.Model;

public interface MutableModel<N> extends Model<N> {
    NodeFactory<N> getFactory(N node);
    /** Appends child (taken over from another document if need be) and returns it. */
    N appendChild(N parent, N child);
    N insertBefore(N parent, N newChild, N refChild);
    N removeChild(N parent, N child);
    N setAttribute(N element, N attribute);
    N copyNode(N node, boolean deep);
}
