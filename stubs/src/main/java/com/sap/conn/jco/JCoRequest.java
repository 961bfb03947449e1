// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** What a server handler receives: the import, changing and table parameters of the call. */
public interface JCoRequest {
	String getName();

	JCoFieldIterator getFieldIterator();

	JCoParameterFieldIterator getParameterFieldIterator();

	JCoTable getTable(String name);

	void setValue(String name, Object value);

	Object getValue(String name);
}
