// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl;

/** A schema held in the types section of a WSDL document. */
public interface TypesReference {
}
