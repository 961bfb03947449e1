// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed.variant;

/** An item of a sequence: a node of type N or an atom of type A. */
public interface Item<N, A> {
    /** The node, or null for an atom. */
    N getNode();

    /** An item that is a node. */
    class NodeItem<N, A> implements Item<N, A> {
        private final N node;

        public NodeItem(N node) {
            this.node = node;
        }

        public N getNode() {
            return node;
        }
    }
}
