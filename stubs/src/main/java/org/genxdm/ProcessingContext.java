// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm;

import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.SchemaComponentCache;

public interface ProcessingContext<N> {
    Model<N> getModel();
    MutableContext<N> getMutableContext();
    FragmentBuilder<N> newFragmentBuilder();
    DocumentHandler<N> newDocumentHandler();
    <A> TypedContext<N, A> getTypedContext(SchemaComponentCache cache);
    boolean isNode(Object item);
    N node(String name);
}
