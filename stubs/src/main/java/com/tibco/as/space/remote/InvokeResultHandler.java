// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space.remote;

public interface InvokeResultHandler {

	void onComplete(InvokeResult result, Object closure);
}
