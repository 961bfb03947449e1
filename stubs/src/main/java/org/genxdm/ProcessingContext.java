// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm;

import javax.xml.stream.XMLReporter;

import org.genxdm.io.DocumentHandler;
import org.genxdm.io.Resolver;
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
    /** Creates an element of that name where the model can; else the name as an item. */
    default N node(String name) {
        return node((Object) name);
    }
    /** The item as a node, or null when it is not one. */
    N node(Object item);
    N[] nodeArray(int size);
    boolean isSupported(String feature);
    Cursor newCursor(N node);
    XMLReporter getDefaultReporter();
    void setDefaultReporter(XMLReporter reporter);
    Resolver getDefaultResolver();
    void setDefaultResolver(Resolver resolver);
    DocumentHandler<N> newDocumentHandler(XMLReporter reporter, Resolver resolver);
}
