// Stand-in for the XML data-model library's DOM bridge (org.genxdm.bridge.dom): nodes are JDK DOM nodes.
package org.genxdm.bridge.dom;

import java.net.URI;

import javax.xml.XMLConstants;

import org.genxdm.mutable.NodeFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** Makes DOM nodes owned by one document (a new one when none is given). */
public class DomNodeFactory implements NodeFactory<Node> {
    private final Document owner;

    public DomNodeFactory(Document owner) {
        this.owner = owner != null ? owner : DomProcessingContext.newDocumentBuilder().newDocument();
    }

    public Node createDocument(URI documentURI, String docTypeDecl) {
        Document document = DomProcessingContext.newDocumentBuilder().newDocument();
        if (documentURI != null) {
            document.setDocumentURI(documentURI.toString());
        }
        return document;
    }

    public Node createElement(String namespaceURI, String localName, String prefix) {
        // an element in no namespace takes no prefix
        return owner.createElementNS(emptyToNull(namespaceURI), emptyToNull(namespaceURI) == null ? localName : qualified(prefix, localName));
    }

    public Node createAttribute(String namespaceURI, String localName, String prefix, String value) {
        Attr attribute = owner.createAttributeNS(emptyToNull(namespaceURI), qualified(prefix, localName));
        attribute.setValue(value);
        return attribute;
    }

    public Node createNamespace(String prefix, String namespaceURI) {
        Attr attribute = owner.createAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI,
                prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix);
        attribute.setValue(namespaceURI);
        return attribute;
    }

    public Node createText(String value) {
        return owner.createTextNode(value == null ? "" : value);
    }

    public Node createComment(String value) {
        return owner.createComment(value);
    }

    public Node createProcessingInstruction(String target, String data) {
        return owner.createProcessingInstruction(target, data);
    }

    static String qualified(String prefix, String localName) {
        return prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    }

    static String emptyToNull(String namespaceURI) {
        return namespaceURI == null || namespaceURI.isEmpty() ? null : namespaceURI;
    }
}
