// Stand-in for the XML data-model library's schema parser internals: only what the project calls.
package org.genxdm.processor.w3c.xs.xmlrep.util;

/** Where in the schema documents each component stands; the project only hands it on. */
public class XMLBidiComponentLocator {
}
