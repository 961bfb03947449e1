// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process.
package com.tibco.ftl;

/** Entry point: a realm server is a name that the realms of this JVM share. */
public class FTL {

	public static TibProperties createProperties() {
		return new TibProperties();
	}

	public static Realm connectToRealmServer(String realmServer, String appName, TibProperties props) throws FTLException {
		return new LocalRealm(realmServer, props);
	}
}
