// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl;

import org.genxdm.xs.SchemaComponentCache;

/** The WSDL modules that were read together, with the schemas they hold or import. */
public interface ModuleCache {
    /** The module of that target namespace, or null. */
    Module getModule(String targetNamespace);

    SchemaComponentCache getSchemaComponentCache();

    /** The target namespaces of the modules held. */
    Iterable<String> getNamespaces();

    void registerModule(String targetNamespace, Module module);

    /** The schemas of the modules' types sections. */
    Iterable<TypesReference> getTypesReferences();

    /** Links each module's imports to the modules held for their namespaces. */
    void resolveReferences();
}
