// Stand-in for the XML data-model library's Axiom bridge (org.genxdm.bridge.axiom): its processing context on Axiom
// trees, through the DOM bridge (org.genxdm.bridge.dom): an Axiom node is read as its DOM copy, and what is built is
// made an Axiom tree of the given factory.
package org.genxdm.bridge.axiom;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLReporter;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.axiom.om.OMContainer;
import org.apache.axiom.om.OMDocument;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNode;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.genxdm.Cursor;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.bridge.dom.DomProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.DtdAttributeKind;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.io.Resolver;
import org.genxdm.mutable.MutableContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.SchemaComponentCache;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** The processing context of Axiom trees; the factory is the one the trees are made with. */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class AxiomProcessingContext implements ProcessingContext<Object> {

    private final OMFactory factory;

    private final DomProcessingContext dom = new DomProcessingContext();

    public AxiomProcessingContext(OMFactory factory) {
        this.factory = factory;
    }

    /** The DOM copy of an Axiom node (an element or a document's element); a DOM node as it is. */
    Node toDom(Object node) {
        if (node == null || node instanceof Node) {
            return (Node) node;
        }
        // A document is read as its document element only, so the document node itself and any
        // comments or processing instructions beside the element are not seen; the library's Axiom
        // bridge treats the OMDocument as a node of its own.
        OMNode om = node instanceof OMDocument ? ((OMDocument) node).getOMDocumentElement() : (OMNode) node;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            // The result is a parsed copy in a new DOM document: its parent, siblings and any
            // change made through it say nothing of the Axiom tree it came from, whereas the
            // library's Axiom bridge reads and moves over the Axiom nodes themselves.
            Document document = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(om.toString())));
            return document.getDocumentElement();
        } catch (Exception e) {
            throw new GenXDMException(e.getMessage(), e);
        }
    }

    /** The Axiom copy, made with the context's factory, of a DOM node that a builder made. */
    Object toOm(Node node) {
        if (node == null) {
            return null;
        }
        // A built document comes back as its document element, not as an OMDocument, so a builder
        // that called startDocument returns an element here, unlike the library's builders, which
        // return the document node.
        Node element = node.getNodeType() == Node.DOCUMENT_NODE ? ((Document) node).getDocumentElement() : node;
        try {
            StringWriter xml = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(element), new StreamResult(xml));
            OMContainer parsed = OMXMLBuilderFactory.createOMBuilder(factory, new java.io.StringReader(xml.toString())).getDocumentElement();
            return parsed;
        } catch (Exception e) {
            throw new GenXDMException(e.getMessage(), e);
        }
    }

    public Model<Object> getModel() {
        return (Model) dom.getModel();
    }

    public MutableContext<Object> getMutableContext() {
        return (MutableContext) dom.getMutableContext();
    }

    public FragmentBuilder<Object> newFragmentBuilder() {
        FragmentBuilder<Node> builder = dom.newFragmentBuilder();
        return new FragmentBuilder<Object>() {
            public void startDocument(URI documentURI, String docTypeDecl) { builder.startDocument(documentURI, docTypeDecl); }
            public void endDocument() { builder.endDocument(); }
            public void startElement(String namespaceURI, String localName, String prefix) { builder.startElement(namespaceURI, localName, prefix); }
            public void endElement() { builder.endElement(); }
            public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
                builder.attribute(namespaceURI, localName, prefix, value, type);
            }
            public void namespace(String prefix, String namespaceURI) { builder.namespace(prefix, namespaceURI); }
            public void text(String data) { builder.text(data); }
            public void comment(String value) { builder.comment(value); }
            public void processingInstruction(String target, String data) { builder.processingInstruction(target, data); }
            public void close() throws IOException { builder.close(); }
            public void flush() throws IOException { builder.flush(); }
            public Object getNode() { return toOm(builder.getNode()); }
            public void reset() { builder.reset(); }

            public List<Object> getNodes() {
                List<Object> nodes = new ArrayList<Object>();
                for (Node n : builder.getNodes()) {
                    nodes.add(toOm(n));
                }
                return nodes;
            }
        };
    }

    public DocumentHandler<Object> newDocumentHandler() {
        return (DocumentHandler) dom.newDocumentHandler();
    }

    public <A> TypedContext<Object, A> getTypedContext(SchemaComponentCache cache) {
        return (TypedContext) dom.getTypedContext(cache);
    }

    public boolean isNode(Object item) {
        return item instanceof OMNode || dom.isNode(item);
    }

    public Object node(Object item) {
        return isNode(item) ? item : null;
    }

    public Object[] nodeArray(int size) {
        return new Object[size];
    }

    public boolean isSupported(String feature) {
        return dom.isSupported(feature);
    }

    public Cursor newCursor(Object node) {
        return dom.newCursor(toDom(node));
    }

    public XMLReporter getDefaultReporter() {
        return dom.getDefaultReporter();
    }

    public void setDefaultReporter(XMLReporter reporter) {
        dom.setDefaultReporter(reporter);
    }

    public Resolver getDefaultResolver() {
        return dom.getDefaultResolver();
    }

    public void setDefaultResolver(Resolver resolver) {
        dom.setDefaultResolver(resolver);
    }

    public DocumentHandler<Object> newDocumentHandler(XMLReporter reporter, Resolver resolver) {
        return (DocumentHandler) dom.newDocumentHandler(reporter, resolver);
    }
}
