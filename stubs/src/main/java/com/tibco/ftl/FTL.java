// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; no realm server can be reached.
package com.tibco.ftl;

/** Entry point: connecting always fails, there is no realm server. */
public class FTL {

	public static TibProperties createProperties() {
		return new TibProperties();
	}

	public static Realm connectToRealmServer(String realmServer, String appName, TibProperties props) throws FTLException {
		throw new FTLException("FTL realm server " + realmServer + " is not available");
	}
}
