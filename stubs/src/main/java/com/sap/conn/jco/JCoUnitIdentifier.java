// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** The identifier of a background unit (bgRFC) that a server receives. */
public interface JCoUnitIdentifier {
	String getID();
}
