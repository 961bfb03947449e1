// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** Walks the fields of a record or parameter list. */
public interface JCoFieldIterator {
	boolean hasNextField();

	JCoField nextField();
}
