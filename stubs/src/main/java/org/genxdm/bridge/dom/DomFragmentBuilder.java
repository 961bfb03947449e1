// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.DtdAttributeKind;
import org.genxdm.typed.io.SequenceBuilder;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/** Builds DOM nodes from content events (untyped, so also a sequence builder): a document, or free elements and text when no startDocument came. */
public class DomFragmentBuilder implements SequenceBuilder<Node, Object> {
    private Document owner;
    private final Deque<Node> open = new ArrayDeque<Node>();
    private final List<Node> nodes = new ArrayList<Node>();

    public void startDocument(URI documentURI, String docTypeDecl) {
        owner = DomProcessingContext.newDocumentBuilder().newDocument();
        if (documentURI != null) {
            owner.setDocumentURI(documentURI.toString());
        }
        add(owner);
        open.push(owner);
    }

    public void endDocument() {
        close(Node.DOCUMENT_NODE);
    }

    public void startElement(String namespaceURI, String localName, String prefix) {
        Element element = owner().createElementNS(DomNodeFactory.emptyToNull(namespaceURI), DomNodeFactory.qualified(prefix, localName));
        add(element);
        open.push(element);
    }

    /** DOM nodes carry no type annotation, so the type is not kept. */
    public void startElement(String namespaceURI, String localName, String prefix, QName type) {
        startElement(namespaceURI, localName, prefix);
    }

    public void endElement() {
        close(Node.ELEMENT_NODE);
    }

    public void attribute(String namespaceURI, String localName, String prefix, String value, DtdAttributeKind type) {
        Attr attribute = owner().createAttributeNS(DomNodeFactory.emptyToNull(namespaceURI), DomNodeFactory.qualified(prefix, localName));
        attribute.setValue(value);
        if (open.peek() instanceof Element) {
            ((Element) open.peek()).setAttributeNodeNS(attribute);
        } else {
            nodes.add(attribute);
        }
    }

    /** An attribute holding typed values, written in their canonical form, separated by spaces. */
    public void attribute(String namespaceURI, String localName, String prefix, List<? extends Object> data, QName type) {
        StringBuilder value = new StringBuilder();
        DomAtomBridge atoms = new DomAtomBridge();
        for (Object atom : data) {
            value.append(value.length() == 0 ? "" : " ").append(atoms.getC14NForm(atom));
        }
        attribute(namespaceURI, localName, prefix, value.toString(), (DtdAttributeKind) null);
    }

    public void namespace(String prefix, String namespaceURI) {
        if (open.peek() instanceof Element) {
            ((Element) open.peek()).setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
                    prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix, namespaceURI);
        }
    }

    public void text(String data) {
        if (data == null || data.isEmpty() || (open.peek() instanceof Document && data.trim().isEmpty())) {
            return;
        }
        Node parent = open.peek();
        if (parent != null && parent.getLastChild() instanceof Text) {
            ((Text) parent.getLastChild()).appendData(data);
            return;
        }
        add(owner().createTextNode(data));
    }

    public void text(List<? extends Object> data) {
        StringBuilder text = new StringBuilder();
        DomAtomBridge atoms = new DomAtomBridge();
        for (Object atom : data) {
            text.append(text.length() == 0 ? "" : " ").append(atoms.getC14NForm(atom));
        }
        text(text.toString());
    }

    public void comment(String value) {
        add(owner().createComment(value));
    }

    public void processingInstruction(String target, String data) {
        add(owner().createProcessingInstruction(target, data));
    }

    public Node getNode() {
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public void reset() {
        owner = null;
        open.clear();
        nodes.clear();
    }

    public void flush() {
    }

    public void close() {
    }

    private Document owner() {
        if (owner == null) {
            owner = DomProcessingContext.newDocumentBuilder().newDocument();
        }
        return owner;
    }

    private void add(Node node) {
        if (open.isEmpty()) {
            nodes.add(node);
        } else {
            open.peek().appendChild(node);
        }
    }

    private void close(short type) {
        if (open.isEmpty() || open.peek().getNodeType() != type) {
            throw new GenXDMException("unbalanced content: nothing open to end");
        }
        open.pop();
    }
}
