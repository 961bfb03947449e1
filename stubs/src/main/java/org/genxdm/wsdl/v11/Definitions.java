// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.v11;

import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.components.Interface;

/** A WSDL 1.1 document. */
public interface Definitions extends Module {
    /** Its port types; with imports, those of the modules it imports too. */
    Iterable<Interface> getInterfaces(boolean withImports);

    /** Its messages; with imports, those of the modules it imports too. */
    Iterable<MessageDefinition> getMessageDefinitions(boolean withImports);

    /** The namespaces that the document's root declares. */
    Iterable<org.genxdm.names.NamespaceBinding> getNamespaceBindings();
    /** Its bindings; with imports, those of the modules it imports too. */
    Iterable<org.genxdm.wsdl.components.Binding> getBindings(boolean withImports);
    /** The binding of that name, here or in an imported module, or null. */
    org.genxdm.wsdl.components.Binding getBinding(javax.xml.namespace.QName name);
    /** The service of that name, here or in an imported module, or null. */
    org.genxdm.wsdl.components.Service getService(javax.xml.namespace.QName name);

    /** The message of that name, here or in an imported module, or null. */
    default MessageDefinition getMessageDefinition(javax.xml.namespace.QName name) {
        for (MessageDefinition message : getMessageDefinitions(true)) {
            if (message.getQName().equals(name)) {
                return message;
            }
        }
        return null;
    }

    /** The namespace that the root binds to the prefix, or null. */
    default String getNamespaceForPrefix(String prefix) {
        for (org.genxdm.names.NamespaceBinding binding : getNamespaceBindings()) {
            if (binding.getPrefix().equals(prefix)) {
                return binding.getNamespaceURI();
            }
        }
        return null;
    }
}
