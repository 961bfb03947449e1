/*
 * Finds WSDL 1.1 definitions embedded in a process document and returns each one as a Reader over
 * its XML. The constructor builds one processing context and compiles the XPath
 * ".//wsdl:definitions" once. getWsdlReadersFromProcess then parses a stream, evaluates that
 * expression from the document node, and wraps each matching element in a CursoryReader. All
 * readers share one prefix-to-URI map, taken from the parent of the first match.
 */
package com.tibco.bw.cache.runtime.wsdl.loc;

import com.tibco.genxdm.bridge.txdm.TxdmProcessingContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.XdmMarshalException;
import org.genxdm.processor.io.adapters.CursoryReader;
import org.genxdm.processor.xpath.v20.XPath2Toolkit;
import org.genxdm.processor.xpath.v20.shared.DefaultFocus;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedCursor;
import org.genxdm.typed.variant.Item;
import org.genxdm.xpath.v20.expressions.DynamicContextArgs;
import org.genxdm.xpath.v20.expressions.Expr;
import org.genxdm.xpath.v20.expressions.StaticContextArgs;

public class ProcessInlinedWsdlExtractor {

    public ProcessInlinedWsdlExtractor() {
        // m_pcx must be assigned before createWsdlDefExpr runs, because that method reaches it
        // through getTypedContext; m_toolkit is already set, since field initializers run before
        // the constructor body.
        m_pcx = new TxdmProcessingContext();
        m_wsdlDefExpr = createWsdlDefExpr();
    }

    protected final TxdmProcessingContext m_pcx;
    protected final XPath2Toolkit m_toolkit = new XPath2Toolkit();
    protected final Expr m_wsdlDefExpr;

    protected <N, A> TypedContext<N, A> getTypedContext() {
        return m_pcx.getTypedContext(null);
    }

    @SuppressWarnings("unchecked")
    protected <N, A> Expr createWsdlDefExpr() {
        // The leading dot with // matches definitions elements at any depth below the context
        // node; the static context item type is a document, so the query runs from the parsed
        // document node.
        final String query = ".//wsdl:definitions";
        StaticContextArgs sArgs = m_toolkit.newStaticContextArgs();
        sArgs.getInScopeNamespaces().declarePrefix("wsdl", "http://schemas.xmlsoap.org/wsdl/");

        TypedContext<N, A> context = getTypedContext();
        return m_toolkit.prepare(query, context.getTypesBridge().documentType(null), sArgs, context).getExpr();
    }

    @SuppressWarnings("unchecked")
    protected <N, A> Iterable<Reader> getWsdlReadersFromProcess(InputStream inputStream) throws XdmMarshalException, IOException {
        List<Reader> readers = new ArrayList<Reader>();

        TypedContext<N, A> context = getTypedContext();

        // The parser reads the bytes and honours the document's encoding; the stream is not closed here.
        N doc = ((ProcessingContext<N>) m_pcx).newDocumentHandler().parse(inputStream, null);
        // Stays null until a namespace node is seen; if the first match's parent has none, the
        // next match tries again.
        Map<String, String> inScope = null;
        DefaultFocus<Item<N, A>, N> f = new DefaultFocus<Item<N, A>, N>(new Item.NodeItem<N, A>(doc));
        DynamicContextArgs<Item<N, A>> dArgs = m_toolkit.newDynamicContextArgs(context);
        final Set<N> nodes = m_wsdlDefExpr.nodeSet(f, dArgs, context);

        for (N node : nodes) {
            // namespaces in scope at the first wsdl:definitions are shared by all readers
            if (inScope == null) {
                Model<N> model = context.getProcessingContext().getModel();
                N parent = model.getParent(node);
                Iterable<N> namespaces = model.getNamespaceAxis(parent, true);
                for (N namespace : namespaces) {
                    if (inScope == null) {
                        inScope = new HashMap<String, String>();
                    }
                    // In XDM a namespace node's local name is its prefix and its string value is
                    // the URI, so the map runs from prefix to namespace URI.
                    inScope.put(model.getLocalName(namespace), model.getStringValue(namespace));
                }
            }
            TypedCursor cursor = context.newCursor(node);
            // Every reader receives the same map instance.
            readers.add(new CursoryReader(inScope, cursor));
        }

        // Empty when the document has no wsdl:definitions elements.
        return readers;
    }
}
