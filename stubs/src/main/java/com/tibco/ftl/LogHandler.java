// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

/** Receives the client's log lines. */
public interface LogHandler {

	void log(TibDateTime dateTime, String message);
}
