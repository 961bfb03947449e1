// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.ext;

import java.util.Properties;

/** Hands the connector the properties of a server (program ID, gateway), by name. */
public interface ServerDataProvider {
	String JCO_PROGID = "jco.server.progid";
	String JCO_GWHOST = "jco.server.gwhost";
	String JCO_GWSERV = "jco.server.gwserv";
	String JCO_CONNECTION_COUNT = "jco.server.connection_count";

	Properties getServerProperties(String serverName);

	void setServerDataEventListener(ServerDataEventListener eventListener);

	boolean supportsEvents();
}
