// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** How far a background unit got on the server. */
public enum JCoFunctionUnitState {
	NOT_FOUND, IN_PROCESS, COMMITTED, ROLLED_BACK, CONFIRMED
}
