// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space.browser;

import com.tibco.as.space.ASException;
import com.tibco.as.space.Tuple;

/** Walks the tuples a browse found; next() gives null at the end. */
public interface Browser {

	Tuple next() throws ASException;

	void stop() throws ASException;
}
