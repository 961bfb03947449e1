// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

/** What a listener is told of the call during which something went wrong. */
public interface JCoServerContextInfo {
	String getFunctionName();
}
