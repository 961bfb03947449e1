// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.genxdm.NodeKind;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.DtdAttributeKind;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.io.SequenceHandler;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/** Reads, walks and changes DOM nodes. Names with no namespace have the namespace "". */
public class DomModel implements MutableModel<Node>, TypedModel<Node, Object> {

    public NodeKind getNodeKind(Node node) {
        switch (node.getNodeType()) {
        case Node.DOCUMENT_NODE:
        case Node.DOCUMENT_FRAGMENT_NODE:
            return NodeKind.DOCUMENT;
        case Node.ELEMENT_NODE:
            return NodeKind.ELEMENT;
        case Node.ATTRIBUTE_NODE:
            return isNamespaceDeclaration(node) ? NodeKind.NAMESPACE : NodeKind.ATTRIBUTE;
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            return NodeKind.TEXT;
        case Node.COMMENT_NODE:
            return NodeKind.COMMENT;
        case Node.PROCESSING_INSTRUCTION_NODE:
            return NodeKind.PROCESSING_INSTRUCTION;
        default:
            return null;
        }
    }

    public String getNamespaceURI(Node node) {
        if (node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.ATTRIBUTE_NODE) {
            return null;
        }
        return node.getNamespaceURI() == null ? "" : node.getNamespaceURI();
    }

    public String getLocalName(Node node) {
        switch (node.getNodeType()) {
        case Node.ELEMENT_NODE:
        case Node.ATTRIBUTE_NODE:
            if (isNamespaceDeclaration(node) && node.getPrefix() == null) {
                return "";
            }
            return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        case Node.PROCESSING_INSTRUCTION_NODE:
            return ((ProcessingInstruction) node).getTarget();
        default:
            return null;
        }
    }

    public String getPrefix(Node node) {
        if (node.getNodeType() != Node.ELEMENT_NODE && node.getNodeType() != Node.ATTRIBUTE_NODE) {
            return null;
        }
        return node.getPrefix() == null ? "" : node.getPrefix();
    }

    public String getStringValue(Node node) {
        if (node == null) {
            return null;
        }
        switch (node.getNodeType()) {
        case Node.DOCUMENT_NODE:
            StringBuilder sb = new StringBuilder();
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.ELEMENT_NODE) {
                    sb.append(child.getTextContent());
                }
            }
            return sb.toString();
        case Node.ELEMENT_NODE:
        case Node.DOCUMENT_FRAGMENT_NODE:
            return node.getTextContent();
        default:
            return node.getNodeValue();
        }
    }

    public Node getParent(Node node) {
        return node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) node).getOwnerElement() : node.getParentNode();
    }

    public Node getRoot(Node node) {
        Node root = node;
        for (Node parent = getParent(root); parent != null; parent = getParent(root)) {
            root = parent;
        }
        return root;
    }

    public Node getFirstChild(Node node) {
        return node == null ? null : node.getFirstChild();
    }

    public Node getLastChild(Node node) {
        return node == null ? null : node.getLastChild();
    }

    public Node getNextSibling(Node node) {
        return node.getNextSibling();
    }

    public Node getPreviousSibling(Node node) {
        return node.getPreviousSibling();
    }

    public Node getFirstChildElement(Node node) {
        return node == null ? null : nextElement(node.getFirstChild(), null, null);
    }

    public Node getFirstChildElementByName(Node node, String namespaceURI, String localName) {
        return node == null ? null : nextElement(node.getFirstChild(), namespaceURI, localName);
    }

    public Node getNextSiblingElement(Node node) {
        return nextElement(node.getNextSibling(), null, null);
    }

    public Node getNextSiblingElementByName(Node node, String namespaceURI, String localName) {
        return nextElement(node.getNextSibling(), namespaceURI, localName);
    }

    public Node getAttribute(Node node, String namespaceURI, String localName) {
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return null;
        }
        return ((Element) node).getAttributeNodeNS(emptyToNull(namespaceURI), localName);
    }

    public String getAttributeStringValue(Node node, String namespaceURI, String localName) {
        Node attribute = getAttribute(node, namespaceURI, localName);
        return attribute == null ? null : attribute.getNodeValue();
    }

    /**
     * The inherit flag is ignored in this stub, so only the element's own attributes are listed,
     * without the xmlns declarations. In GenXDM the flag also brings in attributes in the XML
     * namespace that are inherited from ancestors. getAttributeNames passes the flag through, so
     * it is ignored there as well.
     */
    public Iterable<Node> getAttributeAxis(Node node, boolean inherit) {
        List<Node> result = new ArrayList<Node>();
        NamedNodeMap attributes = node.getAttributes();
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                if (!isNamespaceDeclaration(attributes.item(i))) {
                    result.add(attributes.item(i));
                }
            }
        }
        return result;
    }

    /** The xmlns attributes of the element, and with inherit those of its ancestors whose prefix it does not redeclare. */
    public Iterable<Node> getNamespaceAxis(Node node, boolean inherit) {
        Map<String, Node> byPrefix = new LinkedHashMap<String, Node>();
        for (Node n = node; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = inherit ? n.getParentNode() : null) {
            NamedNodeMap attributes = n.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                if (isNamespaceDeclaration(attributes.item(i))) {
                    byPrefix.putIfAbsent(getLocalName(attributes.item(i)), attributes.item(i));
                }
            }
        }
        return new ArrayList<Node>(byPrefix.values());
    }

    public Iterable<Node> getChildAxis(Node node) {
        List<Node> result = new ArrayList<Node>();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            result.add(child);
        }
        return result;
    }

    public Iterable<Node> getChildElements(Node node) {
        return getChildElementsByName(node, null, null);
    }

    public Iterable<Node> getChildElementsByName(Node node, String namespaceURI, String localName) {
        List<Node> result = new ArrayList<Node>();
        for (Node child = nextElement(node.getFirstChild(), namespaceURI, localName); child != null;
                child = nextElement(child.getNextSibling(), namespaceURI, localName)) {
            result.add(child);
        }
        return result;
    }

    public boolean hasChildren(Node node) {
        return node.hasChildNodes();
    }

    public boolean hasAttributes(Node node) {
        return getAttributeAxis(node, false).iterator().hasNext();
    }

    public boolean hasNextSibling(Node node) {
        return node.getNextSibling() != null;
    }

    public boolean matches(Node node, String namespaceURI, String localName) {
        return (localName == null || localName.equals(getLocalName(node)))
                && (namespaceURI == null || namespaceURI.equals(getNamespaceURI(node)));
    }

    public Iterable<QName> getAttributeNames(Node node, boolean inherit) {
        List<QName> names = new ArrayList<QName>();
        for (Node attribute : getAttributeAxis(node, inherit)) {
            names.add(new QName(getNamespaceURI(attribute), getLocalName(attribute), getPrefix(attribute)));
        }
        return names;
    }

    public Iterable<Node> getDescendantAxis(Node node) {
        List<Node> result = new ArrayList<Node>();
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            result.add(child);
            for (Node descendant : getDescendantAxis(child)) {
                result.add(descendant);
            }
        }
        return result;
    }

    public Iterable<Node> getDescendantOrSelfAxis(Node node) {
        List<Node> result = new ArrayList<Node>();
        result.add(node);
        for (Node descendant : getDescendantAxis(node)) {
            result.add(descendant);
        }
        return result;
    }

    public String getNamespaceForPrefix(Node node, String prefix) {
        if (XMLConstants.XML_NS_PREFIX.equals(prefix)) {
            return XMLConstants.XML_NS_URI;
        }
        Node element = node.getNodeType() == Node.ELEMENT_NODE ? node : getParent(node);
        String namespaceURI = element == null ? null : element.lookupNamespaceURI(prefix == null || prefix.isEmpty() ? null : prefix);
        return namespaceURI == null && (prefix == null || prefix.isEmpty()) ? "" : namespaceURI;
    }

    /** Whether an element is of the type that its xsi:type names, as in a typed context on a schema. */
    boolean xsiTyped;

    public QName getTypeName(Node node) {
        switch (getNodeKind(node)) {
        case ELEMENT:
            String xsiType = xsiTyped ? getAttributeStringValue(node, XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "type") : null;
            if (xsiType != null) {
                String prefix = xsiType.contains(":") ? xsiType.substring(0, xsiType.indexOf(':')) : "";
                return new QName(getNamespaceForPrefix(node, prefix), xsiType.substring(xsiType.indexOf(':') + 1), prefix);
            }
            return new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "untyped", "xs");
        case ATTRIBUTE:
        case TEXT:
            return new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "untypedAtomic", "xs");
        default:
            return null;
        }
    }

    public boolean isElement(Node node) {
        return node.getNodeType() == Node.ELEMENT_NODE;
    }

    public boolean isText(Node node) {
        return node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE;
    }

    public boolean isAttribute(Node node) {
        return node.getNodeType() == Node.ATTRIBUTE_NODE && !isNamespaceDeclaration(node);
    }

    public Iterable<? extends Object> getValue(Node node) {
        return node == null ? Collections.emptyList() : Collections.singletonList(getStringValue(node));
    }

    public void stream(Node node, ContentHandler handler) {
        switch (node.getNodeType()) {
        case Node.DOCUMENT_NODE:
            handler.startDocument(null, null);
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                stream(child, handler);
            }
            handler.endDocument();
            break;
        case Node.DOCUMENT_FRAGMENT_NODE:
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                stream(child, handler);
            }
            break;
        case Node.ELEMENT_NODE:
            handler.startElement(getNamespaceURI(node), getLocalName(node), getPrefix(node));
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);
                if (isNamespaceDeclaration(attribute)) {
                    handler.namespace(attribute.getPrefix() == null ? "" : attribute.getLocalName(), attribute.getNodeValue());
                }
            }
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);
                if (!isNamespaceDeclaration(attribute)) {
                    stream(attribute, handler);
                }
            }
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                stream(child, handler);
            }
            handler.endElement();
            break;
        case Node.ATTRIBUTE_NODE:
            handler.attribute(getNamespaceURI(node), getLocalName(node), getPrefix(node), node.getNodeValue(), DtdAttributeKind.CDATA);
            break;
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            handler.text(node.getNodeValue());
            break;
        case Node.COMMENT_NODE:
            handler.comment(node.getNodeValue());
            break;
        case Node.PROCESSING_INSTRUCTION_NODE:
            handler.processingInstruction(((ProcessingInstruction) node).getTarget(), node.getNodeValue());
            break;
        default:
            break;
        }
    }

    public void stream(Node node, SequenceHandler<Object> handler, boolean bogus) {
        switch (node.getNodeType()) {
        case Node.DOCUMENT_NODE:
        case Node.DOCUMENT_FRAGMENT_NODE:
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                stream(child, handler, bogus);
            }
            break;
        case Node.ELEMENT_NODE:
            handler.startElement(getNamespaceURI(node), getLocalName(node), getPrefix(node), getTypeName(node));
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);
                if (isNamespaceDeclaration(attribute)) {
                    handler.namespace(attribute.getPrefix() == null ? "" : attribute.getLocalName(), attribute.getNodeValue());
                } else {
                    handler.attribute(getNamespaceURI(attribute), getLocalName(attribute), getPrefix(attribute),
                            Collections.singletonList(attribute.getNodeValue()), getTypeName(attribute));
                }
            }
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                stream(child, handler, bogus);
            }
            handler.endElement();
            break;
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            handler.text(Collections.singletonList(node.getNodeValue()));
            break;
        default:
            stream(node, (ContentHandler) handler);
        }
    }

    public NodeFactory<Node> getFactory(Node node) {
        return new DomNodeFactory(node == null ? null : owner(node));
    }

    public Node appendChild(Node parent, Node child) {
        if (child.getNodeType() == Node.DOCUMENT_NODE) {
            Node last = null;
            for (Node c = child.getFirstChild(); c != null; c = c.getNextSibling()) {
                last = appendChild(parent, c);
            }
            return last;
        }
        Node node = owned(parent, child);
        if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            ((Element) parent).setAttributeNodeNS((Attr) node);
            return node;
        }
        Node last = parent.getLastChild();
        if (node instanceof Text && last instanceof Text && node != last && node.getNodeType() == last.getNodeType()) {
            ((Text) last).appendData(node.getNodeValue());
            return last;
        }
        return parent.appendChild(node);
    }

    public Node insertBefore(Node parent, Node newChild, Node refChild) {
        return parent.insertBefore(owned(parent, newChild), refChild);
    }

    public Node insertBefore(Node target, Node content) {
        return insertBefore(target.getParentNode(), content, target);
    }

    public Node removeChild(Node parent, Node child) {
        return parent.removeChild(child);
    }

    public Node setAttribute(Node element, Node attribute) {
        return ((Element) element).setAttributeNodeNS((Attr) owned(element, attribute));
    }

    public Node insertAttribute(Node element, Node attribute) {
        return setAttribute(element, attribute);
    }

    public Node insertNamespace(Node element, String prefix, String namespaceURI) {
        Attr declaration = owner(element).createAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
                prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix);
        declaration.setValue(namespaceURI);
        ((Element) element).setAttributeNodeNS(declaration);
        return declaration;
    }

    public Node delete(Node node) {
        Node parent = getParent(node);
        if (parent == null) {
            return node;
        }
        if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
            return ((Element) parent).removeAttributeNode((Attr) node);
        }
        return parent.removeChild(node);
    }

    public Iterable<Node> deleteChildren(Node node) {
        List<Node> removed = new ArrayList<Node>();
        while (node.getFirstChild() != null) {
            removed.add(node.removeChild(node.getFirstChild()));
        }
        return removed;
    }

    public void appendChildren(Node parent, Iterable<Node> children) {
        for (Node child : children) {
            appendChild(parent, child);
        }
    }

    public String replaceValue(Node node, String value) {
        String old = getStringValue(node);
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            deleteChildren(node);
            node.appendChild(owner(node).createTextNode(value));
        } else {
            node.setNodeValue(value);
        }
        return old;
    }

    public Node copyNode(Node node, boolean deep) {
        return node.cloneNode(deep);
    }

    /** The child itself when it is free and of the parent's document, else a deep copy made there. */
    private Node owned(Node parent, Node child) {
        Document owner = owner(parent);
        boolean attached = child.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) child).getOwnerElement() != null
                : child.getParentNode() != null;
        if (child.getOwnerDocument() == owner && (!attached || child.getParentNode() == parent)) {
            // a node appended again to its own parent moves to its end, as in DOM
            return child;
        }
        if (!attached && child.getNodeType() != Node.DOCUMENT_NODE) {
            // a node of no parent moves, and stays the node that its maker goes on filling
            Node adopted = owner.adoptNode(child);
            if (adopted != null) {
                return adopted;
            }
        }
        return owner.importNode(child, true);
    }

    static Document owner(Node node) {
        return node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
    }

    private static boolean isNamespaceDeclaration(Node node) {
        return XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(node.getNamespaceURI());
    }

    private static String emptyToNull(String namespaceURI) {
        return namespaceURI == null || namespaceURI.isEmpty() ? null : namespaceURI;
    }

    /** The first element from node on, along the siblings, whose name matches; a null namespace matches any. */
    private Node nextElement(Node node, String namespaceURI, String localName) {
        for (Node n = node; n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            if (localName != null && !localName.equals(getLocalName(n))) {
                continue;
            }
            if (namespaceURI != null && !namespaceURI.equals(getNamespaceURI(n))) {
                continue;
            }
            return n;
        }
        return null;
    }

    /** A DOM node is its own identity. */
    public Object getNodeId(Node node) {
        return node;
    }
}
