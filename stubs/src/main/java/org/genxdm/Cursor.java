// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm;

/** A position in an XML tree; the project only names the type. */
public interface Cursor {
}
