// Stand-in for the engine's XSLT processor on the XML data API (com.tibco.genxdm.processor.xslt), on Saxon-HE: only what the project calls.
package com.tibco.genxdm.processor.xslt;

import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.TransformerFactoryImpl;
import net.sf.saxon.lib.Feature;

import org.genxdm.bridge.dom.DomProcessingContext;
import org.genxdm.io.ContentHandler;
import org.genxdm.processor.xpath.v20.XQExecuteToolkit;
import org.genxdm.processor.xpath.v20.fnop.FunctionGroup;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.variant.ItemIterable;
import org.genxdm.xpath.v20.err.ExprException;
import org.genxdm.xslt.v20.Transform;
import org.genxdm.xslt.v20.TransformBuilder;
import org.genxdm.xslt.v20.Transformer;
import org.w3c.dom.Node;

/**
 * Compiles XSLT with Saxon-HE, and runs it on DOM nodes. Extension function groups are not carried over: the host
 * hands in none.
 */
public class XSLTransformBuilder<N, A> implements TransformBuilder<N, A> {
    private final TransformerFactoryImpl factory = new TransformerFactoryImpl();

    public XSLTransformBuilder(TypedContext<N, A> context) {
    }

    public void setFunctionImpls(String namespaceURI, FunctionGroup functions) {
    }

    public void setFunctionSigns(String namespaceURI, FunctionGroup functions) {
    }

    /** Restricted: the stylesheet may call no Java code. */
    public void setRestrictedMode(boolean restricted) {
        factory.getConfiguration().setConfigurationProperty(Feature.ALLOW_EXTERNAL_FUNCTIONS, !restricted);
    }

    public void setScriptingMode(boolean scripting) {
    }

    public void setCompatibleMode(boolean compatible) {
    }

    public void setErrorHandler(ErrorListener errors) {
        factory.setErrorListener(errors);
    }

    public Transform prepareTransform(Reader stylesheet, URI baseURI, XQExecuteToolkit toolkit) {
        return prepare(new StreamSource(stylesheet, baseURI.toString()));
    }

    public Transform prepareTransform(InputStream stylesheet, URI baseURI, XQExecuteToolkit toolkit) {
        return prepare(new StreamSource(stylesheet, baseURI.toString()));
    }

    private Transform prepare(StreamSource stylesheet) {
        final Templates templates;
        try {
            templates = factory.newTemplates(stylesheet);
        } catch (TransformerException e) {
            throw new ExprException(e.getMessageAndLocation(), e);
        }
        return () -> new Transformer() {
            public <M, B> void transform(M source, Map<QName, ItemIterable<M, B>> parameters, TypedContext<M, B> context,
                    ContentHandler result, TypedContext<M, B> typedContext) {
                try {
                    javax.xml.transform.Transformer transformer = templates.newTransformer();
                    for (Map.Entry<QName, ItemIterable<M, B>> parameter : parameters.entrySet()) {
                        Iterator<M> nodes = parameter.getValue().getNodes().iterator();
                        if (nodes.hasNext()) {
                            transformer.setParameter(parameter.getKey().toString(), nodes.next());
                        }
                    }
                    DOMResult tree = new DOMResult();
                    transformer.transform(new DOMSource((Node) source), tree);
                    ((DomProcessingContext) (Object) context).getModel().stream(tree.getNode(), result);
                } catch (TransformerException e) {
                    throw new ExprException(e.getMessageAndLocation(), e);
                }
            }
        };
    }
}
