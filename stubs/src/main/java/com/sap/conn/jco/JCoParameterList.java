// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** The import, export, changing or table parameters of a function. */
public interface JCoParameterList extends JCoRecord {
	JCoListMetaData getListMetaData();

	JCoParameterFieldIterator getParameterFieldIterator();
}
