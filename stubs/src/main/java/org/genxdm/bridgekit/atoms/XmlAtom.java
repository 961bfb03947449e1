// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.atoms;

/** A typed value of the library's own atom bridge. */
public interface XmlAtom {
}
