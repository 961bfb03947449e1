// Stand-in for the engine's XSLT processor on the XML data API (com.tibco.genxdm.processor.xslt), on Saxon-HE: only what the project calls.
package com.tibco.genxdm.processor.xslt;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URI;
import java.util.Arrays;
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
import net.sf.saxon.s9api.ExtensionFunction;
import net.sf.saxon.s9api.ItemType;
import net.sf.saxon.s9api.OccurrenceIndicator;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.SequenceType;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmEmptySequence;
import net.sf.saxon.s9api.XdmValue;

import com.tibco.xml.cxf.runtime.impl.CustomXPathFunctionGroup;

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
 * Compiles XSLT with Saxon-HE, and runs it on DOM nodes. A custom XPath function group's functions are the public
 * methods of its object, called from the stylesheets that the builder compiles.
 */
public class XSLTransformBuilder<N, A> implements TransformBuilder<N, A> {
    private final TransformerFactoryImpl factory = new TransformerFactoryImpl();

    public XSLTransformBuilder(TypedContext<N, A> context) {
    }

    public void setFunctionImpls(String namespaceURI, FunctionGroup functions) {
        register(factory, namespaceURI, ((CustomXPathFunctionGroup) functions).getFunctionGroup());
    }

    /** The public methods of a group's object as Saxon extension functions of the factory's stylesheets. */
    public static void register(TransformerFactoryImpl factory, String namespace, Object group) {
        Processor processor = new Processor(factory.getConfiguration());
        for (Method method : group.getClass().getMethods()) {
            if (method.getDeclaringClass() != Object.class) {
                processor.registerExtensionFunction(function(namespace, group, method));
            }
        }
    }

    /** A method as a function of atomic values: each argument's text converted to its parameter's type, the result as text. */
    private static ExtensionFunction function(String namespace, Object group, Method method) {
        SequenceType atom = SequenceType.makeSequenceType(ItemType.ANY_ATOMIC_VALUE, OccurrenceIndicator.ZERO_OR_ONE);
        SequenceType[] arguments = new SequenceType[method.getParameterCount()];
        Arrays.fill(arguments, atom);
        return new ExtensionFunction() {
            public net.sf.saxon.s9api.QName getName() {
                return new net.sf.saxon.s9api.QName(namespace, method.getName());
            }

            public SequenceType getResultType() {
                return atom;
            }

            public SequenceType[] getArgumentTypes() {
                return arguments;
            }

            public XdmValue call(XdmValue[] values) throws SaxonApiException {
                Object[] args = new Object[values.length];
                for (int i = 0; i < values.length; i++) {
                    String text = values[i].size() == 0 ? null : values[i].itemAt(0).getStringValue();
                    Class<?> type = method.getParameterTypes()[i];
                    args[i] = text == null || type == String.class ? text
                            : type == int.class || type == Integer.class ? (Object) new BigDecimal(text.trim()).intValue()
                            : type == long.class || type == Long.class ? (Object) new BigDecimal(text.trim()).longValue()
                            : type == double.class || type == Double.class ? (Object) Double.valueOf(text.trim())
                            : type == boolean.class || type == Boolean.class ? (Object) Boolean.valueOf(text.trim()) : text;
                }
                try {
                    Object result = method.invoke(group, args);
                    return result == null ? XdmEmptySequence.getInstance() : new XdmAtomicValue(result.toString());
                } catch (ReflectiveOperationException e) {
                    throw new SaxonApiException(e.getCause() != null ? e.getCause() : e);
                }
            }
        };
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
