// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl;

/** A wsdl:import: the namespace and location it names, and the module it was resolved to. */
public interface ModuleReference {
    String getNamespace();

    /** The location, or null when the import names none. */
    String getLocation();

    /** The imported module, or null while it is unresolved. */
    Module getTargetModule();
}
