// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.ext;

/** Where the program registers its destination and server data providers (one of each). */
public class Environment {
	private static DestinationDataProvider destinationDataProvider;
	private static ServerDataProvider serverDataProvider;

	public static synchronized void registerDestinationDataProvider(DestinationDataProvider provider) {
		if (destinationDataProvider != null && destinationDataProvider != provider) {
			throw new IllegalStateException("DestinationDataProvider already registered");
		}
		destinationDataProvider = provider;
		if (provider.supportsEvents()) {
			provider.setDestinationDataEventListener(new DestinationDataEventListener() {
				public void updated(String name) { }

				public void deleted(String name) { }
			});
		}
	}

	/** Takes the provider back, so that another one can be registered. */
	public static synchronized void unregisterDestinationDataProvider(DestinationDataProvider provider) {
		if (destinationDataProvider == provider) {
			destinationDataProvider = null;
		}
	}

	public static synchronized void registerServerDataProvider(ServerDataProvider provider) {
		if (serverDataProvider != null && serverDataProvider != provider) {
			throw new IllegalStateException("ServerDataProvider already registered");
		}
		serverDataProvider = provider;
		if (provider.supportsEvents()) {
			provider.setServerDataEventListener(new ServerDataEventListener() {
				public void updated(String name) { }

				public void deleted(String name) { }
			});
		}
	}

	public static synchronized DestinationDataProvider getDestinationDataProvider() {
		return destinationDataProvider;
	}

	public static synchronized ServerDataProvider getServerDataProvider() {
		return serverDataProvider;
	}
}
