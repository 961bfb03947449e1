// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.mutable;

import java.net.URI;

public interface NodeFactory<N> {
    N createDocument(URI documentURI, String docTypeDecl);
    N createElement(String namespaceURI, String localName, String prefix);
    N createAttribute(String namespaceURI, String localName, String prefix, String value);
    N createNamespace(String prefix, String namespaceURI);
    N createText(String value);
    N createComment(String value);
    N createProcessingInstruction(String target, String data);
}
