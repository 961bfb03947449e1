// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;
import org.w3c.dom.Node;

/**
 * The processing context whose node type is the JDK's org.w3c.dom.Node. It is its own mutable and
 * typed context: the typed view sees every node as untyped, its value one string atom.
 */
public class DomProcessingContext implements ProcessingContext<Node>, MutableContext<Node>, TypedContext<Node, Object> {
    private final DomModel model = new DomModel();
    private final DomAtomBridge atomBridge = new DomAtomBridge();

    public DomModel getModel() {
        return model;
    }

    public MutableContext<Node> getMutableContext() {
        return this;
    }

    /** A factory whose nodes belong to a new document of their own. */
    public NodeFactory<Node> getNodeFactory() {
        return new DomNodeFactory(null);
    }

    public ProcessingContext<Node> getProcessingContext() {
        return this;
    }

    /** An empty element of that name, in a new document of its own. */
    public Node node(String name) {
        return getNodeFactory().createElement("", name, "");
    }

    public FragmentBuilder<Node> newFragmentBuilder() {
        return new DomFragmentBuilder();
    }

    public DocumentHandler<Node> newDocumentHandler() {
        return new DomDocumentHandler(model);
    }

    @SuppressWarnings("unchecked")
    public <A> TypedContext<Node, A> getTypedContext(SchemaComponentCache cache) {
        return (TypedContext<Node, A>) (TypedContext<Node, ?>) this;
    }

    public AtomBridge<Object> getAtomBridge() {
        return atomBridge;
    }

    /** No schema is loaded: its provider knows no component. */
    public SchemaComponentCache getSchema() {
        return NO_SCHEMA;
    }

    public SequenceBuilder<Node, Object> newSequenceBuilder() {
        return new DomFragmentBuilder();
    }

    private static final SchemaComponentCache NO_SCHEMA = new SchemaComponentCache() {
        public ComponentProvider getComponentProvider() { return this; }
        public ComponentBag getComponents() { return () -> java.util.Collections.<ComplexType>emptyList(); }
        public ElementDefinition getElementDeclaration(QName name) { return null; }
        public Type getTypeDefinition(QName name) { return null; }
        public SimpleType getSimpleType(QName name) { return null; }
        public boolean hasElement(QName name) { return false; }
        public boolean hasType(QName name) { return false; }
    };

    public boolean isNode(Object item) {
        return item instanceof Node;
    }

    static DocumentBuilder newDocumentBuilder() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            return factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new GenXDMException(e);
        }
    }
}
