// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; no grid can be joined.
package com.tibco.as.space;

public enum ASStatus {
	OPERATION_TIMEOUT, NOT_AVAILABLE
}
