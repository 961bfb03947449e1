// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl;

/** One WSDL document: its target namespace and its top-level components. */
public interface Module {
    String getTargetNamespace();

    Iterable<Contained> getContents();

    /** The namespace of the WSDL version the document is written in. */
    String getWsdlVersion();

    /** The schemas that the document's types section holds. */
    Iterable<TypesReference> getTypesReferences();

    /** The WSDL documents that this one imports. */
    Iterable<? extends ModuleReference> getModuleReferences();

    /** Its interfaces; with imports, those of the modules it imports too. */
    Iterable<org.genxdm.wsdl.components.Interface> getInterfaces(boolean withImports);

    /** The interface of that name: "{namespace}local", or a local name in the target namespace. */
    org.genxdm.wsdl.components.Interface getInterface(String name);

    org.genxdm.wsdl.components.Interface getInterface(javax.xml.namespace.QName name);
    /** The namespaces that the document's root declares. */
    Iterable<org.genxdm.names.NamespaceBinding> getNamespaceBindings();
}
