// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm;

public enum NodeKind {
    DOCUMENT, ELEMENT, ATTRIBUTE, NAMESPACE, TEXT, COMMENT, PROCESSING_INSTRUCTION
}
