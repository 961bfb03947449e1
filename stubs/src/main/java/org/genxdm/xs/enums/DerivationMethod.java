// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.enums;

/** How a schema type derives from its base type. */
public enum DerivationMethod {
    Extension,
    Restriction
}
