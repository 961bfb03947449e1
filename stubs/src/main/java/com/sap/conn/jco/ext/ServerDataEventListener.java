// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.ext;

/** Told by the provider when the properties of a name change or go. */
public interface ServerDataEventListener {
	void updated(String name);

	void deleted(String name);
}
