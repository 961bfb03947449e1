// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco.monitor;

/** Pool figures of a destination; the project only keeps a reference. */
public interface JCoDestinationMonitor {
}
