// Stand-in for the process engine's data exchange (com.tibco.pvm.dataexch.bpel.expr), which is not here: only what the project calls.
// An expression is an XPath expression, compiled by the JDK.
package com.tibco.pvm.dataexch.bpel.expr;

import com.tibco.expr.core.Expression;
import com.tibco.pvm.api.PmWorkUnit;
import com.tibco.pvm.api.session.PmContext;

import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

public final class PmxBpelExprFactoryManager {

    private PmxBpelExprFactoryManager() {
    }

    /** The expression of the text, at a work unit of a process; a text that is no expression is refused. */
    public static Expression newExpression(PmContext context, PmWorkUnit workUnit, String text, boolean xpath20,
            boolean allowVariables, boolean allowFunctions, boolean extractDocumentElement) {
        try {
            return new CompiledExpression(XPathFactory.newInstance().newXPath().compile(text));
        } catch (XPathExpressionException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    /** An expression compiled for evaluation. */
    public static final class CompiledExpression implements Expression {
        private final XPathExpression xpath;

        CompiledExpression(XPathExpression xpath) {
            this.xpath = xpath;
        }

        public XPathExpression getXPath() {
            return xpath;
        }
    }
}
