// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed;

import org.genxdm.typed.io.SequenceHandler;

import javax.xml.namespace.QName;

import org.genxdm.Model;

public interface TypedModel<N, A> extends Model<N> {
    /** The typed value of the node: its atoms. */
    Iterable<? extends A> getValue(N node);
    /** The name of the node's type. */
    QName getTypeName(N node);

    /** Streams the node as typed events: elements and attributes with their type names, text as typed values. */
    void stream(N node, SequenceHandler<A> handler, boolean bogus);

    /** An object that identifies the node, equal for the same node. */
    Object getNodeId(N node);
}
