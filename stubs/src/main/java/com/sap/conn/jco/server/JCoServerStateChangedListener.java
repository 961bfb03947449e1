// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

/** Told when a server changes state. */
public interface JCoServerStateChangedListener {
	void serverStateChangeOccurred(JCoServer server, JCoServerState oldState, JCoServerState newState);
}
