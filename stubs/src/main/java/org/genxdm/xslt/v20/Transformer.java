// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xslt.v20;

import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.io.ContentHandler;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.variant.ItemIterable;

/** Runs a compiled stylesheet on a document, with stylesheet parameters, and streams the result to the handler. */
public interface Transformer {
    <N, A> void transform(N source, Map<QName, ItemIterable<N, A>> parameters, TypedContext<N, A> context,
            ContentHandler result, TypedContext<N, A> typedContext);

    /** Runs the stylesheet on the source and gives the tree that it makes, built in the result's context. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    default <N, A> N transform(N source, Map<QName, ? extends ItemIterable<?, ?>> parameters, TypedContext<N, A> context,
            TypedContext<N, A> resultContext, org.genxdm.xpath.v20.LanguageToolkit toolkit) {
        org.genxdm.io.FragmentBuilder<N> result = resultContext.getProcessingContext().newFragmentBuilder();
        transform(source, (Map<QName, ItemIterable<N, A>>) (Map) parameters, context, result, resultContext);
        return result.getNode();
    }
}
