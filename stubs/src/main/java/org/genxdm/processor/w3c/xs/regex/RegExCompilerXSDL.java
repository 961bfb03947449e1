// Stand-in for the XML data-model library's schema regular expressions: only what the project calls.
package org.genxdm.processor.w3c.xs.regex;

import org.genxdm.xs.facets.SchemaRegExCompiler;

/** The XML Schema dialect of regular expressions; the project only hands it on. */
public class RegExCompilerXSDL implements SchemaRegExCompiler {
}
