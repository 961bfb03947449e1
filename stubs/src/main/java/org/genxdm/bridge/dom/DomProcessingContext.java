// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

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
import org.genxdm.xs.SchemaComponentCache;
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

    private static final SchemaComponentCache NO_SCHEMA = new org.genxdm.bridgekit.xs.SchemaCacheFactory().newSchemaCache();

    public org.genxdm.typed.types.TypesBridge getTypesBridge() {
        return new org.genxdm.typed.types.TypesBridge();
    }

    public org.genxdm.typed.TypedCursor<Node, Object> newCursor(Node node) {
        return handler -> model.stream(node, handler);
    }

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
