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
}
