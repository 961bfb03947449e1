// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

import java.math.BigDecimal;

/** One field of a record, read and written in its own type. */
public interface JCoField {
	String getName();

	int getType();

	int getLength();

	boolean isInitialized();

	boolean isStructure();

	boolean isTable();

	Object getValue();

	String getString();

	char[] getCharArray();

	int getInt();

	long getLong();

	double getDouble();

	BigDecimal getBigDecimal();

	JCoStructure getStructure();

	JCoTable getTable();

	void setValue(Object value);
}
