// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.components;

import javax.xml.namespace.QName;

import org.genxdm.wsdl.extension.Extension;

/** An endpoint (port) of a service: its binding and its address extensions. */
public interface Endpoint {
    String getName();
    QName getBindingName();
    Iterable<Extension> getExtensions();
}
