// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.patterns;

/** The direction of a message in an operation, seen from the service. */
public enum Direction {
    IN,
    OUT
}
