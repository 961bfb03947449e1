// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** Named fields with values: a structure, a table's current row or a parameter list. */
public interface JCoRecord {
	JCoMetaData getMetaData();

	int getFieldCount();

	Object getValue(String name);

	Object getValue(int index);

	String getString(String name);

	String getString(int index);

	void setValue(String name, Object value);

	JCoTable getTable(String name);

	JCoTable getTable(int index);

	JCoStructure getStructure(String name);

	JCoStructure getStructure(int index);

	JCoFieldIterator getFieldIterator();

	JCoRecordFieldIterator getRecordFieldIterator();
}
