// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

import com.sap.conn.jco.JCoFunctionUnitState;
import com.sap.conn.jco.JCoUnitIdentifier;

/** Keeps a server's background units (bgRFC). */
public interface JCoServerUnitIDHandler {
	boolean checkUnitID(JCoServerContext serverCtx, JCoUnitIdentifier unitID);

	void commit(JCoServerContext serverCtx, JCoUnitIdentifier unitID);

	void rollback(JCoServerContext serverCtx, JCoUnitIdentifier unitID);

	void confirmUnitID(JCoServerContext serverCtx, JCoUnitIdentifier unitID);

	JCoFunctionUnitState getFunctionUnitState(JCoServerContext serverCtx, JCoUnitIdentifier unitID);
}
