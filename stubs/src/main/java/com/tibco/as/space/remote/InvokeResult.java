// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; no grid can be joined.
package com.tibco.as.space.remote;

import com.tibco.as.space.ASException;
import com.tibco.as.space.Tuple;

public interface InvokeResult {

	boolean hasError();

	ASException getError();

	Tuple getReturn();
}
