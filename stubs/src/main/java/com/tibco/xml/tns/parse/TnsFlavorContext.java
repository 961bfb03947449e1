// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse;

/** What the namespace loader hands a flavor while it parses. */
public interface TnsFlavorContext {
}
