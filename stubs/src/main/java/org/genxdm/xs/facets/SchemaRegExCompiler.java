// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.facets;

/** Compiles the regular expressions of pattern facets; the project only hands it on. */
public interface SchemaRegExCompiler {
}
