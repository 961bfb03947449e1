// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

/** Life of a server: started, registered at the gateway (alive), lost (dead), stopping, stopped. */
public enum JCoServerState {
	STARTED, ALIVE, DEAD, STOPPING, STOPPED
}
