// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm;

import javax.xml.namespace.QName;

import org.genxdm.io.ContentHandler;

/** Read access to the nodes of type N. A null namespace in a name test matches any namespace. */
public interface Model<N> {
    NodeKind getNodeKind(N node);
    String getNamespaceURI(N node);
    String getLocalName(N node);
    String getPrefix(N node);
    String getStringValue(N node);
    N getParent(N node);
    N getRoot(N node);
    N getFirstChild(N node);
    N getLastChild(N node);
    N getNextSibling(N node);
    N getPreviousSibling(N node);
    N getFirstChildElement(N node);
    N getFirstChildElementByName(N node, String namespaceURI, String localName);
    N getNextSiblingElement(N node);
    N getNextSiblingElementByName(N node, String namespaceURI, String localName);
    N getAttribute(N node, String namespaceURI, String localName);
    String getAttributeStringValue(N node, String namespaceURI, String localName);
    Iterable<N> getAttributeAxis(N node, boolean inherit);
    /** The namespace nodes of the element; with inherit, those in scope from its ancestors too. */
    Iterable<N> getNamespaceAxis(N node, boolean inherit);
    Iterable<N> getChildAxis(N node);
    Iterable<N> getChildElements(N node);
    Iterable<N> getChildElementsByName(N node, String namespaceURI, String localName);
    boolean hasChildren(N node);
    boolean hasAttributes(N node);
    boolean hasNextSibling(N node);
    /** True if the node's name is {namespaceURI}localName; a null namespace or local name matches any. */
    boolean matches(N node, String namespaceURI, String localName);
    Iterable<QName> getAttributeNames(N node, boolean inherit);
    Iterable<N> getDescendantAxis(N node);
    Iterable<N> getDescendantOrSelfAxis(N node);
    /** The namespace bound to the prefix in scope at the node, or null. */
    String getNamespaceForPrefix(N node, String prefix);
    boolean isElement(N node);
    boolean isText(N node);
    boolean isAttribute(N node);
    /** Sends the node and everything under it, as events, to the handler. */
    void stream(N node, ContentHandler handler);
}
