// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xpath.v20.expressions;

import java.util.Set;

import org.genxdm.processor.xpath.v20.shared.DefaultFocus;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.variant.Item;

/** A compiled XPath expression. */
public interface Expr {
    /** The nodes the expression selects from the focus, in document order. */
    <N, A> Set<N> nodeSet(DefaultFocus<Item<N, A>, N> focus, DynamicContextArgs<Item<N, A>> args, TypedContext<N, A> context);
}
