// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed.variant;

/** A sequence of items: nodes of type N or atoms of type A. */
public interface ItemIterable<N, A> {

    /** The nodes of the sequence, in order. */
    Iterable<N> getNodes();

    /** A sequence of nodes only. */
    class NodeIterable<N, A> implements ItemIterable<N, A> {
        private final Iterable<N> nodes;

        public NodeIterable(Iterable<N> nodes) {
            this.nodes = nodes;
        }

        public Iterable<N> getNodes() {
            return nodes;
        }
    }
}
