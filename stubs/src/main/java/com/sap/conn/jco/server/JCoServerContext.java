// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.server;

import com.sap.conn.jco.JCoAttributes;
import com.sap.conn.jco.JCoUnitIdentifier;

/** The call a handler is serving: its server, type, transaction and partner. */
public interface JCoServerContext extends JCoServerContextInfo {
	JCoServer getServer();

	JCoServerCallType getCallType();

	JCoAttributes getConnectionAttributes();

	String getTID();

	JCoUnitIdentifier getUnitIdentifier();

	boolean isInTransaction();
}
