// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** A structure: one record. */
public interface JCoStructure extends JCoRecord {
}
