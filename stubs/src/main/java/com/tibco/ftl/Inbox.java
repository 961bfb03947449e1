// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process (see LocalRealm).
package com.tibco.ftl;

public interface Inbox {

	/** A reference to the same inbox that outlives the message it came in. */
	Inbox copy() throws FTLException;

	void destroy() throws FTLException;
}
