// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.wsdl;

import org.genxdm.wsdl.Module;

/** A module reference whose target can be set once it is found. */
public interface ModuleResolvable {
    void setModule(Module module);
}
