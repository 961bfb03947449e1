// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.constraints;

public interface NamespaceConstraint {
    enum Mode { Any, Exclude, Include }

    Mode getMode();
}
