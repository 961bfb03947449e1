// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed.types;

/** Names the sequence types of a typed context. */
public class TypesBridge {
    /** The type of a document node whose content is of the type given (any content for null). */
    public String documentType(String contentType) {
        return contentType == null ? "document-node()" : "document-node(" + contentType + ")";
    }
}
