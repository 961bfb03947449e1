// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** Walks the fields of a structure or the current table row. */
public interface JCoRecordFieldIterator extends JCoFieldIterator {
}
