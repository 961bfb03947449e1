// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.wsdl.io;

import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.io.ModuleBuilder;

/** Holds the module that the parser built from the last document. */
public class Builder implements ModuleBuilder {
    private Module module;

    void setModule(Module module) {
        this.module = module;
    }

    public Module getModule() {
        return module;
    }
}
