// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** The metadata of a parameter list (import, export, changing or tables) of a function. */
public class JCoListMetaData extends JCoMetaData {
	public JCoListMetaData(String name) {
		super(name);
	}
}
