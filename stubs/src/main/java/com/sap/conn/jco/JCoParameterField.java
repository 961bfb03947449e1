// Stand-in for the SAP Java connector (JCo): only what the project calls, working in memory.
package com.sap.conn.jco;

/** A parameter of a function's parameter list. */
public interface JCoParameterField extends JCoField {
}
