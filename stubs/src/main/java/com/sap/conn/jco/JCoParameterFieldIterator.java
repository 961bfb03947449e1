// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** Walks the parameters of a parameter list. */
public interface JCoParameterFieldIterator extends JCoFieldIterator {
	JCoParameterField nextParameterField();
}
