// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl;

/** One WSDL document: its target namespace and its top-level components. */
public interface Module {
    String getTargetNamespace();

    Iterable<Contained> getContents();
}
