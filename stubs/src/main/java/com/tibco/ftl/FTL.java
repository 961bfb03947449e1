// Stand-in for the FTL messaging client (not served by Maven Central): only what the project calls; realms are in-process.
package com.tibco.ftl;

/** Entry point: a realm server is a name that the realms of this JVM share. */
public class FTL {

	private static volatile LogHandler logHandler;
	private static volatile String logLevel = "info";

	public static TibProperties createProperties() {
		return new TibProperties();
	}

	public static Realm connectToRealmServer(String realmServer, String appName, TibProperties props) throws FTLException {
		log("info", "connected to realm server " + realmServer + " as " + appName);
		return new LocalRealm(realmServer, props);
	}

	public static void setLogLevel(String level) {
		logLevel = level;
	}

	/** The handler receives the client's log lines from now on; closure is not used in-process. */
	public static void setLogHandler(LogHandler handler, Object closure) {
		logHandler = handler;
	}

	private static void log(String level, String message) {
		LogHandler handler = logHandler;
		if (handler != null && !"off".equalsIgnoreCase(logLevel)) {
			TibDateTime now = new TibDateTime();
			now.setFromMillis(System.currentTimeMillis());
			handler.log(now, level + ": " + message);
		}
	}
}
