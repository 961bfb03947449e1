// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse;

import org.xml.sax.InputSource;

/** A kind of document that the namespace loader reads, by file extension. */
public interface TnsFlavor {

	String[] getStaticResources();

	String[] getExtensions();

	TnsDocument parse(InputSource source, TnsFlavorContext context);
}
