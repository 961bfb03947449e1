// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

/** Told of an error thrown while a server served a call. */
public interface JCoServerErrorListener {
	void serverErrorOccurred(JCoServer server, String connectionId, JCoServerContextInfo serverCtx, Error error);
}
