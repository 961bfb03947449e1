// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.components;

import javax.xml.namespace.QName;

import org.genxdm.wsdl.extension.Extension;

/** A binding: the format and transport of an interface's operations. */
public interface Binding {
    QName getQName();
    /** The interface (port type) that it binds. */
    QName getInterfaceName();
    Iterable<BindingOperation> getOperations();
    Iterable<Extension> getExtensions();
}
