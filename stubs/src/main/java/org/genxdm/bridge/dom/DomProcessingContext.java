// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

import java.util.Collections;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import javax.xml.stream.XMLReporter;

import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.ComponentBagImpl;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.io.Resolver;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
import org.genxdm.xs.constraints.IdentityConstraint;
import org.genxdm.xs.types.AtomicType;
import org.genxdm.xs.types.AtomicUrType;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ComplexUrType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.SimpleUrType;
import org.genxdm.xs.types.Type;
import org.w3c.dom.Node;

/**
 * The processing context whose node type is the JDK's org.w3c.dom.Node. It is its own mutable and
 * typed context: the typed view sees every node as untyped, its value one string atom, but in a
 * typed context on a schema (getTypedContext), where an element is of the type its xsi:type names.
 */
public class DomProcessingContext implements ProcessingContext<Node>, MutableContext<Node>, TypedContext<Node, Object> {
    private final DomModel model = new DomModel();
    private final DomAtomBridge atomBridge = new DomAtomBridge();
    private final SchemaComponentCache schema;

    public DomProcessingContext() {
        this(NO_SCHEMA);
    }

    /** A typed context on the schema: an element is of the type that its xsi:type names. */
    private DomProcessingContext(SchemaComponentCache schema) {
        this.schema = schema;
        model.xsiTyped = schema != NO_SCHEMA;
    }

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

    public Node node(Object item) {
        return item instanceof Node ? (Node) item : null;
    }

    public Node[] nodeArray(int size) {
        return new Node[size];
    }

    /** The DOM bridge has no optional features. */
    public boolean isSupported(String feature) {
        // This stub reports every feature as unsupported, even though this class is its own
        // mutable context. The library's DOM bridge reports support for mutability.
        return false;
    }

    private XMLReporter reporter;
    private Resolver resolver;

    public XMLReporter getDefaultReporter() {
        return reporter;
    }

    public void setDefaultReporter(XMLReporter reporter) {
        this.reporter = reporter;
    }

    public Resolver getDefaultResolver() {
        return resolver;
    }

    public void setDefaultResolver(Resolver resolver) {
        this.resolver = resolver;
    }

    public DocumentHandler<Node> newDocumentHandler(XMLReporter reporter, Resolver resolver) {
        // The reporter and resolver passed here, and the defaults set above, are ignored in this
        // stub, and the handler is the same as the one the no-argument method gives. In the
        // library, the handler uses them to report problems and resolve references.
        return new DomDocumentHandler(model);
    }

    public FragmentBuilder<Node> newFragmentBuilder() {
        return new DomFragmentBuilder();
    }

    public DocumentHandler<Node> newDocumentHandler() {
        return new DomDocumentHandler(model);
    }

    @SuppressWarnings("unchecked")
    public <A> TypedContext<Node, A> getTypedContext(SchemaComponentCache cache) {
        return (TypedContext<Node, A>) (TypedContext<Node, ?>) (cache == null ? this : new DomProcessingContext(cache));
    }

    public AtomBridge<Object> getAtomBridge() {
        return atomBridge;
    }

    /** The schema of a typed context on one; else none is loaded, and its provider knows no component. */
    public SchemaComponentCache getSchema() {
        return schema;
    }

    public SequenceBuilder<Node, Object> newSequenceBuilder() {
        return new DomFragmentBuilder();
    }

    private static final SchemaComponentCache NO_SCHEMA = new NoSchema();

    /** A schema that knows no component, not even the built-in types, and takes none. */
    private static final class NoSchema implements SchemaComponentCache, ComponentProvider {
        public ComponentProvider getComponentProvider() { return this; }
        public ComponentBag getComponents() { return new ComponentBagImpl(); }
        public Iterable<String> getNamespaces() { return Collections.emptyList(); }
        public boolean isLocked() { return true; }
        public void lock() { }
        public void register(ComponentBag components) { throw new IllegalStateException("locked"); }
        public void declareAttribute(AttributeDefinition c) { throw new IllegalStateException("locked"); }
        public void declareElement(ElementDefinition c) { throw new IllegalStateException("locked"); }
        public void declareNotation(NotationDefinition c) { throw new IllegalStateException("locked"); }
        public void defineAttributeGroup(AttributeGroupDefinition c) { throw new IllegalStateException("locked"); }
        public void defineComplexType(ComplexType c) { throw new IllegalStateException("locked"); }
        public void defineIdentityConstraint(IdentityConstraint c) { throw new IllegalStateException("locked"); }
        public void defineModelGroup(ModelGroup c) { throw new IllegalStateException("locked"); }
        public void defineSimpleType(SimpleType c) { throw new IllegalStateException("locked"); }
        public ElementDefinition getElementDeclaration(QName name) { return null; }
        public Type getTypeDefinition(QName name) { return null; }
        public SimpleType getSimpleType(QName name) { return null; }
        public boolean hasElement(QName name) { return false; }
        public boolean hasType(QName name) { return false; }
        public boolean hasAttribute(QName name) { return false; }
        public boolean hasAttributeGroup(QName name) { return false; }
        public boolean hasComplexType(QName name) { return false; }
        public boolean hasIdentityConstraint(QName name) { return false; }
        public boolean hasModelGroup(QName name) { return false; }
        public boolean hasNotation(QName name) { return false; }
        public boolean hasSimpleType(QName name) { return false; }
        public QName generateUniqueName() { return null; }
        public AtomicType getAtomicType(QName name) { return null; }
        public AtomicType getAtomicType(NativeType type) { return null; }
        public AtomicUrType getAtomicUrType() { return null; }
        public AttributeDefinition getAttributeDeclaration(QName name) { return null; }
        public AttributeGroupDefinition getAttributeGroup(QName name) { return null; }
        public ComplexType getComplexType(QName name) { return null; }
        public ComplexUrType getComplexUrType() { return null; }
        public IdentityConstraint getIdentityConstraint(QName name) { return null; }
        public ModelGroup getModelGroup(QName name) { return null; }
        public NotationDefinition getNotationDeclaration(QName name) { return null; }
        public SimpleType getSimpleType(NativeType type) { return null; }
        public SimpleUrType getSimpleUrType() { return null; }
        public Type getTypeDefinition(NativeType type) { return null; }
    }

    public org.genxdm.typed.types.TypesBridge getTypesBridge() {
        return new org.genxdm.typed.types.TypesBridge();
    }

    public org.genxdm.typed.TypedCursor<Node, Object> newCursor(Node node) {
        // The cursor can only stream the node's tree to a handler. The library's cursors can also
        // move over the tree and read the node at their position.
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
