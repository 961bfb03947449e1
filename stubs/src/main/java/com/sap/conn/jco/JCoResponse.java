// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** What a server handler fills: the export, changing and table parameters of the call. */
public interface JCoResponse extends JCoRequest {
}
