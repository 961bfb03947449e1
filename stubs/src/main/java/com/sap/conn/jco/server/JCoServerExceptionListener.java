// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

/** Told of an exception thrown while a server served a call. */
public interface JCoServerExceptionListener {
	void serverExceptionOccurred(JCoServer server, String connectionId, JCoServerContextInfo serverCtx, Exception error);
}
