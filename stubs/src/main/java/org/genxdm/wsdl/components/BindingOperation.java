// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.components;

import javax.xml.namespace.QName;

/** An operation of a binding. */
public interface BindingOperation {
    QName getQName();
    Iterable<BindingMessageReference> getMessages();
}
