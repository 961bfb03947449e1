// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.io;

import org.genxdm.wsdl.Module;

/** Builds the module of the document that a parser reads. */
public interface ModuleBuilder {
    /** The module of the last document read. */
    Module getModule();
}
