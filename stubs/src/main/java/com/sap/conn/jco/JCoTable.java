// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** A table: rows of one record type, with a current row that the record methods act on. */
public interface JCoTable extends JCoRecord {
	int getNumRows();

	void appendRow();

	void deleteAllRows();

	void firstRow();

	boolean nextRow();

	void setRow(int row);
}
