// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.xpath.v20;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.processor.xpath.v20.shared.DefaultFocus;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.variant.Item;
import org.genxdm.xpath.v20.expressions.DynamicContextArgs;
import org.genxdm.xpath.v20.expressions.Expr;
import org.genxdm.xpath.v20.expressions.StaticContextArgs;
import org.w3c.dom.NodeList;

/** Compiles and runs path expressions, on the JDK's XPath over DOM nodes. */
public class XPath2Toolkit {

    public StaticContextArgs newStaticContextArgs() {
        return new StaticContextArgs();
    }

    public <N, A> DynamicContextArgs<Item<N, A>> newDynamicContextArgs(TypedContext<N, A> context) {
        return new DynamicContextArgs<>();
    }

    /** Compiles the expression with the prefixes of the static context; a syntax error is refused. */
    public <N, A> Prepared prepare(String expression, String focusType, StaticContextArgs args, TypedContext<N, A> context) {
        // Here focusType and context are ignored, and the JDK's XPath 1.0 engine compiles the
        // text, so XPath 2.0-only syntax is refused, unlike in the library.
        javax.xml.xpath.XPath xpath = XPathFactory.newInstance().newXPath();
        xpath.setNamespaceContext(args.getInScopeNamespaces());
        try {
            return new Prepared(xpath.compile(expression));
        } catch (XPathExpressionException e) {
            throw new GenXDMException(e);
        }
    }

    /** A compiled expression. */
    public static final class Prepared {
        private final Expr expr;

        Prepared(XPathExpression compiled) {
            this.expr = new Expr() {
                @SuppressWarnings("unchecked")
                public <N, A> Set<N> nodeSet(DefaultFocus<Item<N, A>, N> focus, DynamicContextArgs<Item<N, A>> dargs, TypedContext<N, A> context) {
                    Set<N> nodes = new LinkedHashSet<>();
                    try {
                        // The casts hold only when N is the DOM Node type.
                        NodeList list = (NodeList) compiled.evaluate(focus.getItem().getNode(), XPathConstants.NODESET);
                        for (int i = 0; i < list.getLength(); i++) {
                            nodes.add((N) list.item(i));
                        }
                    } catch (XPathExpressionException e) {
                        throw new GenXDMException(e);
                    }
                    return nodes;
                }
            };
        }

        public Expr getExpr() {
            return expr;
        }
    }
}
