// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space.remote;

import com.tibco.as.space.ASException;
import com.tibco.as.space.Tuple;

public interface InvokeResult {

	boolean hasError();

	ASException getError();

	Tuple getReturn();
}
