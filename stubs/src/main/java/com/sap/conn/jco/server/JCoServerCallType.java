// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

/** How a call reached the server. */
public enum JCoServerCallType {
	SYNCHRONOUS, TRANSACTIONAL, BACKGROUND_TASK, BACKGROUND_UNIT
}
