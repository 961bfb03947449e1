// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.names;

/** A prefix bound to a namespace. */
public interface NamespaceBinding {
    String getPrefix();

    String getNamespaceURI();
}
