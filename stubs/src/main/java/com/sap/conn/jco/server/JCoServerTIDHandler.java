// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

/** Keeps a server's transactions (tRFC): a TID is run once, then committed or rolled back. */
public interface JCoServerTIDHandler {
	boolean checkTID(JCoServerContext serverCtx, String tid);

	void commit(JCoServerContext serverCtx, String tid);

	void rollback(JCoServerContext serverCtx, String tid);

	void confirmTID(JCoServerContext serverCtx, String tid);
}
