// Stand-in for the ActiveSpaces data grid client (not served by Maven Central): only what the project calls; spaces are kept in memory (see impl/LocalSpace).
package com.tibco.as.space;

public enum LogLevel {
	ERROR, INFO, FINE, FINER, FINEST
}
